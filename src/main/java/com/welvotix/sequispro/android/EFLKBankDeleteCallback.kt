/*
 * Handles the second step of deleting a bank. When the DeleteDialog reports onDelete, a
 * ConfirmDialog is shown, and only its confirm action hands the stored row parameter to the
 * activity's presenter through applyViewParam.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankViewParam

/**
 * Holds the activity and the row chosen from the adapter menu until the user confirms.
 */
class EFLKBankDeleteCallback(
    private val activity: EFLKBankActivity,
    private val viewParam: EFLKBankViewParam
) : DeleteDialog.Callback {

    override fun onDelete() {
        ConfirmDialog().also {
            it.data = ConfirmDialogData(
                activity.getString(R.string.form_delete_prompt_title),
                iconId = R.drawable.ic_vector_alert_large,
                text = activity.getString(R.string.eflk_bank_delete_prompt_message),
                buttonString = activity.getString(R.string.eflk_bank_delete_prompt_confirm_cta),
                callback = object : ConfirmDialog.Callback {
                    override fun onConfirm() {
                        activity.presenter.applyViewParam(viewParam)
                    }
                }
            )
        }.show(activity.supportFragmentManager, "")
    }
}
