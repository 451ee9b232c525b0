package com.welvotix.sequispro.android

import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.pdfpreview.PdfPreviewParcelData

suspend fun spajPdf(
        invoiceId:String,snackbarHostState: SnackbarHostState,
        activity: PolisDetailActivity
) {
    // An empty id cannot open a preview. showSnackbar suspends until the snackbar is dismissed, so
    // the coroutine stays alive meanwhile.
    if (invoiceId.isEmpty()) {
        snackbarHostState.showSnackbar(
            message = activity.resources.getString(R.string.invoice_number_empty)
        )
    } else {
        // The product name comes from the state at tap time and may still be the initial value.
        // The tracking extras name the SPAJ PDF screen.
        activity.pdfLauncher.launch(
            Intent(activity, PdfPreviewActivity::class.java).apply {
                putExtra(
                    "parcel_data", PdfPreviewParcelData(
                        id = invoiceId,
                        title = activity.resources.getString(R.string.spaj),
                        showResetAction = true,
                        toolbarType = PdfPreviewParcelData.ToolbarType.BACK,
                        extraArgs = mapOf(
                            TrackerParamKey.SCREENNAME to "sales_policy-detail-spaj-pdf",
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
