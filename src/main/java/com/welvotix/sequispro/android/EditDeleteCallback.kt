/*
 * Handles the two choices of a row's edit/delete menu. Delete opens a confirmation dialog whose
 * confirm step is handled by DeleteConfirmCallback. Edit sends a ClickEdit request with the
 * screen's Esub and the chosen row straight to the ViewModel.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.EditDeleteDialog
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied.EsubInsuranceInfoAppliedIntent

class EditDeleteCallback(
    private val activity: EsubInsuranceInfoAppliedActivity,
    private val viewParam: EsubInsuranceInfoAppliedViewParam,
): EditDeleteDialog.Callback {

    override fun onDelete() {
        // Nothing is removed here; removal starts only once the user confirms in this second
        // dialog.
        val confirmDialog = ConfirmDialog()
        confirmDialog.data = ConfirmDialogData(
            title = activity.getString(R.string.notice),
            iconId = R.drawable.baseline_info_24,
            text = activity.getString(R.string.delete_current_product),
            buttonString = activity.getString(R.string.delete),
            callback = DeleteConfirmCallback(activity, viewParam)
        )
        confirmDialog.show(activity.supportFragmentManager, "")
    }

    override fun onEdit() {
        // When the screen was opened without an Esub, edit does nothing.
        activity.esub?.let {
            val intent = EsubInsuranceInfoAppliedIntent.ClickEdit(it, viewParam)
            activity.viewModel.sendIntent(intent)
        }
    }

}
