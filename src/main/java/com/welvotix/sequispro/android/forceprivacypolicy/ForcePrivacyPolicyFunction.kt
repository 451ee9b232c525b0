/*
 * Wraps two different single-argument actions in one Function1 type, picked by the kind given at
 * construction. The target is cast when invoke runs: to the activity for kind 0, or to an HTML
 * string otherwise. A target or argument of the wrong type throws ClassCastException.
 */
package com.welvotix.sequispro.android.forceprivacypolicy

import android.content.Context
import android.webkit.WebView

class ForcePrivacyPolicyFunction(
    private val target: Any?,
    private val kind: Int
) : Function1<Any?, Any?> {

    // Kind 0 sets the activity result and closes it; any other kind builds a WebView from base64 HTML.
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val activity = target as ForcePrivacyPolicyActivity
                activity.setResult(p1 as Int)
                activity.finish()
                Unit
            }
            else -> (target as String).let { htmlContent ->
                val context = p1 as Context
                (WebView(context).apply {
                    // The "base64" encoding means htmlContent must already be base64-encoded text.
                    // The WebView is returned without being attached, so the caller must place it
                    // in a layout.
                    loadData(
                        htmlContent,
                        "text/html;charset=UTF-8",
                        "base64"
                    )
                })
            }
        }
    }
}
