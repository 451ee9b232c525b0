/*
 * Handles two callbacks from the sqbox detail screen, chosen by an int at construction, by
 * implementing a two-argument function that receives untyped values. Action 0 shares a local file
 * through a FileProvider content URI; any other action opens a file attribute by its type: images
 * and videos go to preview screens, PDF documents go to a PDF preview started by class name, and
 * everything else goes to an ACTION_VIEW intent, falling back to the supplied message callback
 * when no app can open it. The open path reads the activity's current state for the downloadable
 * flag and for analytics.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.welvotix.sequispro.android.core.server.contract.FileDetailAttribute
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData
import com.welvotix.sequispro.android.sqbox.SQBoxDetailIntent
import java.io.File

class SQBoxDetailFileActionHandler(
    private val activity: SQBoxDetailActivity,
    private val actionType: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(firstArg: Any?, secondArg: Any?) {
        when (actionType) {
            ACTION_TYPE_SHARE_FILE -> {
                // A null file is accepted and ignored, but secondArg must be a non-null String or
                // this cast throws.
                val file = firstArg as File?
                val type = secondArg as String

                if (file != null) {
                    // FinishShareFile is dispatched before the share starts, so the view model is
                    // told even if starting the share fails afterwards.
                    activity.viewModel.intentRelay.accept(SQBoxDetailIntent.FinishShareFile)

                    // The authority must match a provider declared in the manifest, or
                    // getUriForFile throws IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(activity, BuildConfig.FILE_PROVIDER_PACKAGE_NAME, file)

                    // The read-permission flag added below lets the receiving app open the content
                    // URI it is given.
                    val intent = ShareCompat.IntentBuilder(activity)
                        .apply {
                            setType(type)
                            setStream(uri)
                        }
                        .intent
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    activity.startActivity(intent)
                }
            }

            else -> {
                val file = firstArg as FileDetailAttribute
                // Because of type erasure this cast is unchecked; a wrong function type fails only
                // when sendMessage is called.
                val sendMessage = secondArg as (String) -> Unit

                if (file.fileType == "image") {
                    val preview = Intent(activity, PreviewImageActivity::class.java)
                    preview.putExtra("IMAGE_URL", file.fileUrl)
                    activity.startActivity(preview)
                } else if (file.fileType == "video") {
                    val intent = Intent(activity, PreviewVideoActivity::class.java)
                    intent.putExtra("VIDEO_URL", file.fileUrl)
                    activity.startActivity(intent)
                } else if (file.fileType == "document" && file.fileExtension.endsWith("pdf")) {
                    val intent = Intent().setClassName(activity, "com.welvotix.sequispro.android.PdfPreviewActivity")

                    // Any null along the response chain gives false, so a PDF opened before the
                    // response loads is marked not downloadable.
                    val downloadable = activity.state.value.response?.data?.attributes?.downloadable == true
                    val toolbarType = PdfPreviewParcelData.ToolbarType.BACK

                    intent.putExtra(
                        "parcel_data",
                        PdfPreviewParcelData(
                            file.fileUrl,
                            file.fileName,
                            true,
                            downloadable,
                            toolbarType
                        )
                    )
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(file.fileUrl), file.fileContentType)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    // resolveActivity returns null when no installed app handles this URI and
                    // content type, and startActivity would then throw ActivityNotFoundException.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    } else {
                        sendMessage("can not open file ${file.fileContentType}")
                    }
                }

                // Tracking runs for every file type opened, but only once a response exists;
                // inside run, data refers to the response's field.
                activity.state.value.response?.run {
                    activity.trackerUsecase.trackEvent(
                        TrackerEvent.CLICK_BUTTON,
                        mapOf(
                            TrackerParamKey.EVENTLABEL to "file_content",
                            TrackerParamKey.EVENTCATEGORY to "sales_sqbox-detail",
                            TrackerParamKey.SCREENCATEGORY to "sales_sqbox",
                            TrackerParamKey.SCREENSUBCATEGORY to "detail",
                            TrackerParamKey.TYPE_NAME to data.attributes.typeName,
                            TrackerParamKey.FILE_TYPE to file.fileType
                        )
                    )
                }
            }
        }
    }

    companion object {
        private val ACTION_TYPE_SHARE_FILE = 0
    }
}
