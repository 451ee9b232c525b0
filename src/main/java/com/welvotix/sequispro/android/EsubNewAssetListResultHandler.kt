/*
 * Connects the asset list screen's file picker, camera, permission and review callbacks to its
 * view model through EsubNewAssetListIntent. Two activity fields are shared: selectedItem, the
 * list entry being filled, and cameraUri, which requestCamera sets before the camera opens and
 * onCameraResult reads afterwards. If a uri or selectedItem is missing, the event is dropped and
 * nothing reaches the view model.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.core.content.FileProvider
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListIntent

/**
 * A null uri is ignored, and so is a missing selectedItem.
 */
fun EsubNewAssetListActivity.openAssetForm(uri: Uri?) {
    if (uri != null) {
        this.selectedItem?.also {
            viewModel.processIntent(
                EsubNewAssetListIntent.OnFileSelected(
                    selectedFileUri = uri,
                    esubNewAssetListItem = it
                )
            )
        }
    }
}

/**
 * When permission is granted, a temp file is created and exposed through FileProvider as a content
 * URI for the camera to write into. If permission is denied but can still be asked again, nothing
 * happens.
 */
fun EsubNewAssetListActivity.requestCamera(isAllow: Boolean) {
    if (isAllow) {
        val uri = FileProvider.getUriForFile(
            this, "$packageName.fileprovider",
            FileUtil.createTempFile(this)
        )
        // The URI is stored before launching so that onCameraResult can find the captured file.
        this.cameraUri = uri
        if (uri != null) cameraLauncher.launch(uri)
    } else if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
        // The permission can no longer be asked for, so open the app's settings page instead.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }
}

/**
 * The review result is used only for RESULT_OK and only when uri, mime type and list item are all
 * present. A missing isNewFile counts as false.
 */
fun EsubNewAssetListActivity.review(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
        result.data
            ?.getParcelableExtra<EsubNewAssetReviewParcelData>("parcel_data")
            ?.also { parcel ->
                if (parcel.selectedFileUri != null &&
                    parcel.mimeType != null &&
                    parcel.esubNewAssetListItem != null
                ) {
                    // The uploading id list is passed as a lambda, so the view model reads the
                    // activity state at the moment it calls it rather than a copy taken now.
                    viewModel.processIntent(
                        EsubNewAssetListIntent.OnReviewDone(
                            esub = this.state.value.esub,
                            selectedFileUri = parcel.selectedFileUri,
                            esubNewAssetListItem = parcel.esubNewAssetListItem,
                            getListUploadingUniqueId = { this.state.value.listUploadingUniqueId },
                            isNewFile = parcel.isNewFile ?: false,
                            mimeType = parcel.mimeType
                        )
                    )
                }
            }
    }
}

/**
 * A false result, such as a cancelled capture, sends nothing. The file is the URI stored by
 * requestCamera.
 */
fun EsubNewAssetListActivity.onCameraResult(result: Boolean) {
    if (result) {
        this.cameraUri?.also { uri ->
            this.selectedItem?.also {
                viewModel.processIntent(
                    EsubNewAssetListIntent.OnFileSelected(
                        selectedFileUri = uri,
                        esubNewAssetListItem = it
                    )
                )
            }
        }
    }
}

fun EsubNewAssetListActivity.onMediaResult(uri: Uri?) {
    if (uri != null) {
        this.selectedItem?.also {
            viewModel.processIntent(
                EsubNewAssetListIntent.OnFileSelected(
                    selectedFileUri = uri,
                    esubNewAssetListItem = it
                )
            )
        }
    }
}
