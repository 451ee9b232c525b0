/*
 * On confirmation, sends the activity's current form together with the text entered earlier to the
 * presenter's updateForm.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class SubmitConfirmCallback(private val activity: EFLKIndexActivity, private val input: String) :
    ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.presenter.updateForm(activity.eflkForm, input)
    }
}
