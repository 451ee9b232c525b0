/*
 * On confirmation, asks the presenter to remove the activity's form, reading it when the user
 * confirms.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class RemoveFormConfirmCallback(private val activity: EFLKIndexActivity) : ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.presenter.removeForm(activity.eflkForm)
    }
}
