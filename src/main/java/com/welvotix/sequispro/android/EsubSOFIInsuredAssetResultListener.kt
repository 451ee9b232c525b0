/*
 * Handles results for the SOFI insured asset list screen in b, where the action code decides how
 * the untyped argument is read. Code 0 reads it as an f.a_2 carrying review data, 1 as a camera
 * Boolean, 2 as a picked Uri, and any other value as a camera permission Boolean. The photo and
 * file paths end in an OnFileSelected dispatch for the activity's pendingItem, so pendingItem and
 * photoUri must be set on the activity beforehand.
 */
package com.welvotix.sequispro.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListAdapter
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredasset.esubsofiinsuredassetlist.EsubSOFIInsuredAssetListIntent

class EsubSOFIInsuredAssetResultListener(
    private val activity: EsubSOFIInsuredAssetListActivity,
    private val action: Int
) : f.b_2 {

    override fun b(any: Any?) {
    when (action) {
    0 -> {
    val result = any as f.a_2
    // OnReviewDone is dispatched only for RESULT_OK with a parcel_data extra, and it goes out
    // together with the adapter's current list.
    if (result.a == Activity.RESULT_OK) {
        result.b?.getParcelableExtra<EsubAssetReviewParcelData>(
            "parcel_data"
        )?.let { parcelData ->
            activity.getViewModel()
                .dispatch(
                    EsubSOFIInsuredAssetListIntent.OnReviewDone(
                        newData = parcelData,
                        list = (activity.binding.recyclerView.adapter as EsubAssetListAdapter)
                            .currentList
                    )
                )
        }
    }
}
    1 -> {
    // On true, the photoUri stored earlier under the permission path is resolved to a file path. A
    // null Uri, a null path or a null pendingItem ends the chain with no dispatch.
    if (any as Boolean) {
        activity.photoUri?.let { photoUri ->
            ActivityUtil.getFilePathFromUri(
                context = activity,
                contentUri = photoUri
            )?.let { filePath ->
                activity.pendingItem?.let {
                    activity.getViewModel()
                        .dispatch(
                            EsubSOFIInsuredAssetListIntent.OnFileSelected(
                                filePath = filePath,
                                item = it
                            )
                        )
                }
            }
        }
    }
}
    2 -> {
    (any as Uri?)?.let { uri ->
        ActivityUtil.getFilePathFromUri(
            context = activity,
            contentUri = uri
        )?.let { filePath ->
            activity.pendingItem?.let {
                activity.getViewModel()
                    .dispatch(
                        EsubSOFIInsuredAssetListIntent.OnFileSelected(
                            filePath = filePath,
                            item = it
                        )
                    )
            }
        }
    }
}
    else -> {
    if (any as Boolean) {
        if (activity.pendingItem != null) {
            // photoUri is kept on the activity before cameraLauncher.a is called, so action 1 can
            // read it back later. Without a pendingItem nothing is created or launched.
            activity.photoUri = FileProvider.d(
                activity,
                FileUtil.createTempFile(activity)
            )
            activity.photoUri?.let {
                activity.cameraLauncher.a(it)
            }
        }
    } else {
        // Handle permission denied
        val showRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
        // When no rationale would be shown, the user is sent to this app's details page in the
        // system settings instead.
        if (!showRationale) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", activity.packageName, null)
            intent.data = uri
            activity.startActivity(intent)
        }
    }
}
    }

    }
}
