/*
 * Calls onUserFinished each time a page finishes loading and its URL contains the return marker,
 * so the callback can run more than once.
 */
package com.welvotix.sequispro.android.payment

import android.webkit.WebView
import android.webkit.WebViewClient

class PaymentWebViewClient(
    private val onUserFinished: () -> Unit,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        if (url?.contains("payment_returns") == true) {
            onUserFinished.invoke()
        }
    }
}
