/*
 * Turns the source picked in ChoosePhotoFileDialog into a MIME filter and launches the activity's
 * document picker with it.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhotoFileDialog

class EFLKAttachmentPhotoOptionCallback(
    val activity: EFLKAttachmentActivity
) : ChoosePhotoFileDialog.Callback {
    override fun onPhotoTypeSelected(
        type: ChoosePhotoFileDialog.Type
    ) {
        // the gallery picks images only, a file may also be a PDF
        val mimeType = when (type.ordinal) {
            0 -> {
                arrayOf("image/jpeg", "image/png", "image/bmp")
            }
            ChoosePhotoFileDialog.Type.FILE.ordinal -> {
                arrayOf("application/pdf", "image/jpeg", "image/png", "image/bmp")
            }
            else -> {
                emptyArray<String>()
            }
        }
        activity.filePickerLauncher.launch(mimeType)
    }
}
