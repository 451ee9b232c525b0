/*
 * Scrolls the fragment's scrollView to its bottom; binding must be non-null when run.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.view.View

class EditPekerjaanRefreshRunnable(
    private val fragment: EditPekerjaanFragment
): Runnable {
    override fun run() {
        fragment.binding!!.scrollView.fullScroll(View.FOCUS_DOWN)
    }
}
