/*
 * Hands the attachment given at construction to the activity's presenter for removal once the
 * ConfirmDialog is confirmed.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class EFLKAttachmentDeleteConfirmCallback(
    val activity: EFLKAttachmentActivity,
    val attachment: EFLKForm.Attachment
) : ConfirmDialog.Callback {
    override fun onConfirm() {
        activity.presenter.removeAttachment(attachment)
    }
}
