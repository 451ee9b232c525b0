/*
 * When the input dialog is submitted, asks for confirmation in a ConfirmDialog. Confirming passes
 * the same entered text to SubmitConfirmCallback, which updates the activity's form. Cancelling
 * the confirmation sends nothing.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.InputDialog

class InputSubmitCallback(private val activity: EFLKIndexActivity) : InputDialog.Callback {
    override fun onSubmit(input: String) {
        val dialog = ConfirmDialog()
        dialog.data = ConfirmDialogData(activity.getString(R.string.pin_confirmation_title),
                2131755014,
                activity.getString(R.string.pin_confirmation_message),
                activity.getString(R.string.button_text_confirm),
                SubmitConfirmCallback(activity, input))
        dialog.show(activity.supportFragmentManager, "")
    }
}
