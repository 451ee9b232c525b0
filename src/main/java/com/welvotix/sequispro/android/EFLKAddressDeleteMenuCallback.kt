/*
 * Second step of deleting an address: when the DeleteDialog reports a delete, this opens a
 * ConfirmDialog, and only on its confirmation passes the chosen item's view param to the
 * activity's presenter through applyViewParam.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressViewParam

class EFLKAddressDeleteMenuCallback(
    val activity: EFLKAddressActivity,
    val viewParam: EFLKAddressViewParam
) : DeleteDialog.Callback {
    override fun onDelete() {
        val dialog = ConfirmDialog()
        val dialogManager = activity.supportFragmentManager
        // ConfirmDialogData takes the title, icon, text, button label and callback in that order,
        // as the named form in EFLKAttachmentActivity shows; the strings are looked up from the
        // activity each time this dialog opens.
        dialog.data = ConfirmDialogData(
            activity.getString(2132017608),
            R.drawable.ic_delete,
            activity.getString(2132017683),
            activity.getString(2132017684),
            object : ConfirmDialog.Callback {
                override fun onConfirm() {
                    activity.presenter.applyViewParam(viewParam)
                }
            }
        )

        dialog.show(dialogManager, "")
    }
}
