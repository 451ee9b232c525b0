/*
 * Reads the screen width in pixels from the system display metrics.
 */
package com.welvotix.sequispro.android.aep.widget

import android.content.res.Resources

private fun setWidth() {
    val width = Resources.getSystem().displayMetrics.widthPixels
}
