/*
 * This is the first step of the two-step confirm for a row. Choosing delete in the DeleteDialog
 * opens a ConfirmDialog instead of acting at once.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkViewParam

class EFLKWorkMenuDeleteCallback(
    private val activity: EFLKWorkActivity,
    private val viewParam: EFLKWorkViewParam
) :
    DeleteDialog.Callback {

    override fun onDelete() {
        // Only the confirm dialog's callback passes the row on to the presenter, so cancelling
        // here does nothing.
        ConfirmDialog().also {
            it.data =
                ConfirmDialogData(
                    title = activity.getString(R.string.label_eflk_attention), iconId = R.drawable.ic_attention,
                    text = activity.getString(R.string.delete_confirmation_description),
                    buttonString = activity.getString(R.string.label_dialog_yes_delete), callback = EFLKWorkConfirmCallback(activity, viewParam)
                )
        }.show(activity.supportFragmentManager, "")
    }
}
