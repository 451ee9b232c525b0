package com.welvotix.sequispro.android.pdfpreview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a screen hands the PDF preview under "parcel_data": the file's address, its title, whether
 * the preview has its toolbar, whether its menu (send/download) shows, and the toolbar's kind.
 */
@Parcelize
data class PdfPreviewParcelData(
    val pdfId: String?,
    val title: String?,
    val isToolbarSupport: Boolean,
    val showMenu: Boolean,
    val toolbarType: ToolbarType,
) : Parcelable {
    enum class ToolbarType { BACK, CANCEL }
}
