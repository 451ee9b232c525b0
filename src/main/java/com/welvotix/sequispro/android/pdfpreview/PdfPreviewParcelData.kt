package com.welvotix.sequispro.android.pdfpreview

import android.os.Parcelable
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import kotlinx.parcelize.Parcelize

/**
 * What a screen hands the PDF preview under "parcel_data": the file's address, its title, whether
 * the preview has its toolbar, whether its menu (send/download) shows, the toolbar's kind, and what the share
 * tap and the screen view are tracked with.
 */
@Parcelize
data class PdfPreviewParcelData(
    val pdfId: String? = null,
    val title: String? = null,
    val isToolbarSupport: Boolean = false,
    val showMenu: Boolean = false,
    val toolbarType: ToolbarType,
    // as the income statement detail passes a downloaded statement: its address, name, close and share
    // buttons, the tracker's screen and share-click parameters, and the shared file's name
    val url: String? = null,
    val name: String? = null,
    val allowClose: Boolean = true,
    val allowShare: Boolean = false,
    val trackerTappedNavigation: Map<TrackerParamKey, String>? = null,
    val trackerClickPrimaryButton: Map<TrackerParamKey, String>? = null,
    val fileNameShare: String? = null,
    val clickParams: Map<TrackerParamKey, String>? = null,
    val screenViewParams: Map<TrackerParamKey, String>? = null,
) : Parcelable {
    enum class ToolbarType { BACK, CANCEL }
}
