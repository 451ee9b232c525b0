/*
 * Acts on the chosen option by ordinal: 0 passes the camera permission string to cameraLauncher.a,
 * and 1 passes a three-entry MIME type array (PDF, JPEG, PNG) to videoLauncher.a; other ordinals
 * throw.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.widget.dialog.ChooseCameraFileDialog

class CameraFileTypeCallback(private val activity: EsubNewAssetListActivity) :
    ChooseCameraFileDialog.Callback {
    override fun onCameraFileTypeChosen(type: ChooseCameraFileDialog.Type) {
        when (type.ordinal) {
            0 -> activity.cameraLauncher.a("android.permission.CAMERA")
            1 -> activity.videoLauncher.a(
                listOf("application/pdf", "image/jpeg", "image/png").toTypedArray()
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
