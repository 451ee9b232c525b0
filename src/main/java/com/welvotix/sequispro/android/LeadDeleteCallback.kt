/*
 * Confirm-dialog callback that, on confirmation, asks the lead summary screen's view model to
 * delete the given lead id.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.lead.leaddetail.LeadDetailIntent

class LeadDeleteCallback(
    private val activity: LeadSummaryActivity,
    private val leadId: Long
): ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.apply {
            viewModel.dispatch(
                LeadDetailIntent.ClickDelete(leadId)
            )
        }
    }
}
