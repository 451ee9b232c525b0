/*
 * Asks the user to confirm a beneficiary deletion and, only after confirmation, hands the deletion
 * to the list screen's view model. DeleteDialog calls onDelete, which opens a second
 * ConfirmDialog. Only its onConfirm reaches the view model, sending the chosen item together with
 * the list the recycler currently shows.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListAdapter
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryListIntent
import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam

class DeleteMenuCallback(
    private val activity: EsubBeneficiaryListActivity,
    private val viewParam: EsubBeneficiaryViewParam
) : DeleteDialog.Callback {
    override fun onDelete() {
        ConfirmDialog().also {
            it.data = ConfirmDialogData(
                title = activity.getString(R.string.delete_beneficiary_title),
                iconId = R.drawable.ic_beneficiary_delete,
                text = activity.getString(R.string.deletebeneficiarydialog_subtitile),
                buttonString = activity.getString(R.string.deletebeneficiarydialog_confirm_button_title),
                callback = object : ConfirmDialog.Callback {
                    override fun onConfirm() {
                        // The list is read when the user confirms, not when this callback is
                        // built, so it matches what is on screen at that moment. The cast throws
                        // if the recycler holds a different adapter type.
                        val adapter = activity.binding.esubBeneficiaryListRecycler.adapter as EsubBeneficiaryListAdapter
                        activity.viewModel.processIntent(EsubBeneficiaryListIntent.ClickDelete(adapter.currentList, viewParam))
                    }
                }
            )
        }.show(activity.supportFragmentManager, "")
    }
}
