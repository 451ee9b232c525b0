/*
 * Forwards a click to the adapter's listener as onClickOption only when the clicked view's tag
 * holds an SIUnscheduledTopUp; any other click is ignored.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import android.view.View
import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp

class SIUnscheduledTopUpClickListener(val adapter: SIUnscheduledTopUpAdapter) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (v.tag is SIUnscheduledTopUp) {
            val item = v.tag as SIUnscheduledTopUp
            adapter.listener.onClickOption(item)
        }
    }
}
