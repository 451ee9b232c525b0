package com.welvotix.sequispro.android

import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData

suspend fun siPdf(
        invoiceId:String,snackbarHostState: SnackbarHostState,
        activity: PolisDetailActivity
) {
    // An empty id cannot open a preview. showSnackbar suspends until the snackbar is dismissed,
    // keeping this coroutine alive until then.
    if (invoiceId.isEmpty()) {
        snackbarHostState.showSnackbar(
            message = activity.resources.getString(R.string.invoice_number_empty)
        )
    } else {
        // The product name is read from the current state at tap time and may still be the initial
        // value. The tracking extras name the illustration PDF screen.
        activity.pdfLauncher.launch(
            Intent(activity, PdfPreviewActivity::class.java).apply {
                putExtra(
                    "parcel_data", PdfPreviewParcelData(
                        id = invoiceId,
                        title = activity.resources.getString(R.string.si),
                        showResetAction = true,
                        toolbarType = PdfPreviewParcelData.ToolbarType.BACK,
                        extraArgs = mapOf(
                            TrackerParamKey.SCREENNAME to "sales_policy-detail-illustration-pdf",
                            TrackerParamKey.SCREENCATEGORY to "sales_policy",
                            TrackerParamKey.SCREENSUBCATEGORY to "detail",
                            TrackerParamKey.PRODUCT_NAME to activity.state.value.polisDetail.productName
                        )
                    )
                )
            }
        )
    }
}
