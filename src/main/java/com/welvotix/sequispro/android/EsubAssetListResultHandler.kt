/*
 * Routes results from activity-result launchers back into the asset list screen, and the action
 * number given to the constructor picks which kind of result is expected. Review results, camera
 * capture outcomes, picked content URIs and camera permission answers all arrive as an untyped
 * object, and each branch casts it to the shape it expects. The camera and picker branches read
 * the activity's pendingItem, and the camera branch also reads cameraUri, which the permission
 * branch stores just before it launches the camera. Successful outcomes end as intents processed
 * by the activity's view model.
 */
package com.welvotix.sequispro.android

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.esub.general.esubasset.EsubAssetReviewParcelData
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListAdapter
import com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist.EsubAssetListIntent

class EsubAssetListResultHandler(val activity: EsubAssetListActivity, val action : Int) :
    ActivityResultCallback<Any?> {

    /**
     * Each branch casts obj to its own type, so a handler built with an action that doesn't match
     * its launcher's result type throws ClassCastException.
     */
    override fun onActivityResult(obj: Any?) {
        when (action) {
            0 -> {
                // Action 0 expects an ActivityResult and only acts on RESULT_OK with a
                // "parcel_data" extra, sending OnReviewDone together with the adapter's currently
                // shown list.
                val activityResult = obj as ActivityResult

                if (activityResult.resultCode == Activity.RESULT_OK) {
                    activityResult.data?.let { intent ->
                        intent.getParcelableExtra<EsubAssetReviewParcelData>("parcel_data")?.let { esubAssetReviewParcelData ->
                            activity.viewModel.processIntent(EsubAssetListIntent.OnReviewDone(
                                parcelData = esubAssetReviewParcelData,
                                list = (activity.binding.recyclerView.adapter as EsubAssetListAdapter).currentList
                            ))
                        }
                    }
                }
            }
            1 -> {
                // Action 1 expects the camera's Boolean; on true, the file behind cameraUri is
                // turned into a path and paired with pendingItem, and nothing is sent if the URI,
                // the path or the item is null.
                val success = obj as Boolean
                if (success) {
                    activity.cameraUri?.let { uri ->
                        ActivityUtil.getFilePathFromUri(activity, uri)?.let { filePath ->
                            activity.pendingItem?.let { esubAssetItem ->
                                activity.viewModel.processIntent(
                                    EsubAssetListIntent.OnFileSelected(
                                        filePath,
                                        esubAssetItem
                                    )
                                )
                            }
                        }
                    }
                }
            }
            2 -> {
                // Action 2 expects a nullable Uri; a null result is ignored.
                obj as Uri?
                if (obj != null) {
                    // Same path as the camera branch, but it resolves the returned URI instead of
                    // cameraUri.
                    ActivityUtil.getFilePathFromUri(activity, obj)?.let { filePath ->
                        activity.pendingItem?.let { esubAssetItem ->
                            activity.viewModel.processIntent(
                                EsubAssetListIntent.OnFileSelected(
                                    filePath,
                                    esubAssetItem
                                )
                            )
                        }
                    }
                }
            }
            else -> {
                // Any other action is read as the answer to the camera permission request.
                val granted = obj as Boolean
                if (granted) {
                    val uri = FileProvider.d(
                        activity,
                        FileUtil.createTempFile(activity)
                    )
                    // Stored on the activity before launch so that the action-1 branch can find
                    // the captured file once the camera returns.
                    activity.cameraUri = uri
                    uri?.let {
                        activity.cameraLauncher.launch(it)
                    }
                } else {
                    if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        // permission denied after showing rationale or don't ask again is checked
                        val appInfo = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // A "package" URI carrying this app's package name opens the settings page
                        // for this app rather than the general settings list.
                        val uri: Uri = Uri.fromParts("package", activity.packageName, null)
                        appInfo.data = uri
                        activity.startActivity(appInfo)
                    }
                }
            }

        }
    }

}
