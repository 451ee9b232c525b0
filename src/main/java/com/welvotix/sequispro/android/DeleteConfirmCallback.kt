/*
 * Turns the user's confirmation in the delete dialog into a ClickDelete request to the ViewModel,
 * carrying the row to remove and the list the adapter currently shows.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedAdapter
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent

class DeleteConfirmCallback(
    private val activity: EsubInsuranceInfoAppliedActivity,
    private val viewParam: EsubInsuranceInfoAppliedViewParam,
): ConfirmDialog.Callback {

    override fun onConfirm() {
        // The cast holds because onCreate sets this adapter on itemsList before any row menu can
        // be opened.
        val adapter = activity.binding.itemsList.adapter as EsubInsuranceInfoAppliedAdapter
        val intent = EsubInsuranceInfoAppliedIntent.ClickDelete(viewParam, adapter.currentList)
        activity.viewModel.sendIntent(intent)
    }

}
