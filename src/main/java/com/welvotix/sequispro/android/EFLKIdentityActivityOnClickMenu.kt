/*
 * Reacts to the delete choice in a row's menu dialog by opening a second, confirmation dialog on
 * the activity's fragment manager.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityViewParam

class EFLKIdentityActivityOnClickMenu(
    private val activity: EFLKIdentityActivity,
    private val viewParam: EFLKIdentityViewParam
) : DeleteDialog.Callback {
    /**
     * The dialog texts come from string resources, and its callback carries the same activity and
     * row, so the presenter is only called once this second dialog is confirmed.
     */
    override fun onDelete() {
        ConfirmDialog().also {
            it.data = ConfirmDialogData(
                title = activity.getString(R.string.eflk_identity_delete_confirm_title),
                iconId = R.drawable.ic_trash_24,
                text = activity.getString(R.string.eflk_identity_delete_confirm_message),
                buttonString = activity.getString(R.string.general_delete),
                callback = EFLKIdentityActivityOnDeleteConfirm(activity, viewParam)
            )
        }.show(activity.supportFragmentManager, "")
    }
}
