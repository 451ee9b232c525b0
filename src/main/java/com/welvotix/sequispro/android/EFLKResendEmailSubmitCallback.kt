/*
 * Handles submission from the input dialog by showing a confirmation dialog. The entered text is
 * carried forward inside an EFLKResendEmailConfirmCallback, so nothing is sent until the user
 * confirms.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.InputDialog

class EFLKResendEmailSubmitCallback(
    private val activity: EFLKResendEmailActivity
) : InputDialog.Callback {

    override fun onSubmit(input: String) {
        ConfirmDialog().also {
            // ConfirmDialogData gets the title, description and cancel-button strings from the
            // activity plus the confirm callback. The input is passed on unchanged, with no
            // trimming or checking here.
            it.data = ConfirmDialogData(
                activity.getString(R.string.eflk_resend_email_confirm_title),
                2131755014,
                activity.getString(R.string.eflk_resend_email_confirm_desc),
                activity.getString(R.string.button_cancel),
                EFLKResendEmailConfirmCallback(
                    activity = activity,
                    input = input
                )
            )
            it.show(activity.supportFragmentManager, "")
        }
    }
}
