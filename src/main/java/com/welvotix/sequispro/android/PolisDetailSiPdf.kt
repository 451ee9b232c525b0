/*
 * Opens the SI document for an invoice in the PDF preview screen using the activity's pdfLauncher.
 * When the id is empty, it shows a snackbar instead.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData

suspend fun siPdf(
        invoiceId:String,snackbarHostState: SnackbarHostState,
        activity: PolisDetailActivity
) {
    // An empty id shows the invoice_number_empty message and suspends until the snackbar is
    // dismissed. No preview is started.
    if (invoiceId.isEmpty()) {
        snackbarHostState.showSnackbar(
            message = activity.resources.getString(R.string.invoice_number_empty)
        )
    } else {
        // The PDF preview is opened by class name.
        activity.pdfLauncher.launch(
            Intent().setClassName(activity, "com.welvotix.sequispro.android.PdfPreviewActivity").apply {
                // The preview is set up with a back toolbar, the menu shown and the SI title, and
                // the invoice id is passed as pdfId.
                putExtra(
                    "parcel_data", PdfPreviewParcelData(
                        pdfId = invoiceId,
                        title = activity.resources.getString(R.string.si),
                        isToolbarSupport = true,
                        showMenu = true,
                        toolbarType = PdfPreviewParcelData.ToolbarType.BACK
                    )
                )
            }
        )
    }
}
