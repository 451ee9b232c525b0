/*
 * Shows the payment page in a full-size WebView inside a Box. It loads the selected method's URL
 * and calls onUserFinished when PaymentWebViewClient sees a return page finish loading.
 */
package com.welvotix.sequispro.android.payment

import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun PaymentWebView(
    modifier: Modifier,
    paymentState: PaymentState,
    onUserFinished: () -> Unit,
) {
    Box(modifier = modifier) {
        // The factory runs only when the view is first created, so the URL comes from paymentState
        // at that moment, and later state changes do not reload it.
        AndroidView(
            factory = { context ->
                val webView = WebView(context)
                webView.apply {
                    webViewClient = PaymentWebViewClient {
                        onUserFinished.invoke()
                    }

                    // Wide viewport together with overview mode fits wide pages to the screen
                    // width.
                    with(settings) {
                        javaScriptEnabled = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                        javaScriptCanOpenWindowsAutomatically = true
                    }
                }
                // The payment page of the chosen method, when one is chosen.
                paymentState.selectedPaymentOptionsV2?.methodDetail?.methodInfo?.let { methodInfo ->
                    webView.loadUrl(methodInfo.url)
                }
                webView
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
