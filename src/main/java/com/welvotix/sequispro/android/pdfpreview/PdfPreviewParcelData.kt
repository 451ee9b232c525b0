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
    val pdfId: String?,
    val title: String?,
    val isToolbarSupport: Boolean,
    val showMenu: Boolean,
    val toolbarType: ToolbarType,
    val clickParams: Map<TrackerParamKey, String>? = null,
    val screenViewParams: Map<TrackerParamKey, String>? = null,
) : Parcelable {
    enum class ToolbarType { BACK, CANCEL }
}
