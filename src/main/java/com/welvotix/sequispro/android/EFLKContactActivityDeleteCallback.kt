/*
 * Deletion callback for one contact row: onDelete asks for a yes/no confirmation and, only on yes,
 * hands the row's view param to the activity's presenter.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactViewParam

class EFLKContactActivityDeleteCallback(
    private val activity: EFLKContactActivity,
    private val viewParam: EFLKContactViewParam
) : DeleteDialog.Callback {

    override fun onDelete() {
        ConfirmDialog().also {
            it.data = ConfirmDialogData(
                activity.getString(R.string.pro_eflk_delete_msg),
                R.drawable.button_yes_no_no_background,
                activity.getString(R.string.yes),
                activity.getString(R.string.no),
                object : ConfirmDialog.Callback {
                    override fun onConfirm() {
                        // Picking no calls nothing, so applyViewParam is reached only through this
                        // confirm.
                        activity.presenter.applyViewParam(viewParam)
                    }

                }
            )
        }.show(activity.supportFragmentManager, "")
    }
}
