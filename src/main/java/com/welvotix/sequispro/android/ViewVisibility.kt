package com.welvotix.sequispro.android

import android.view.View

/**
 * Shows the view, or hides it: still taking its space while [exists], else gone (the e-submission family list's rows).
 */
fun View.show(show: Boolean, exists: Boolean = true) {
    visibility = if (show) View.VISIBLE else if (exists) View.INVISIBLE else View.GONE
}
