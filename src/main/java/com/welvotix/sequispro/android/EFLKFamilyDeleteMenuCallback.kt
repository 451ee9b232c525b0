/*
 * Middle step of the family delete flow. Choosing delete in DeleteDialog opens a ConfirmDialog
 * built from string resources and the profile icon. The dialog's confirm is wired to
 * EFLKFamilyConfirmDeleteCallback for the same activity and member.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyViewParam

class EFLKFamilyDeleteMenuCallback(
    private val activity: EFLKFamilyActivity,
    private val familyParam: EFLKFamilyViewParam
) : DeleteDialog.Callback {
    override fun onDelete() {
        // Strings are resolved from the activity when delete is chosen, and the dialog is shown on
        // the activity's fragment manager with an empty tag.
        ConfirmDialog().also {
            it.data = ConfirmDialogData(
                title = activity.getString(R.string.eflk_delete_family_member_title),
                iconId = R.drawable.ic_profile,
                text = activity.getString(R.string.eflk_delete_family_member_first_name),
                buttonString = activity.getString(R.string.eflk_delete_family_member_last_name),
                callback = EFLKFamilyConfirmDeleteCallback(activity, familyParam),
            )
        }.show(activity.supportFragmentManager, "")
    }
}
