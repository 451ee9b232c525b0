/*
 * Forwards a click to the adapter's activity listener with the rider view param stored in the
 * view's tag, and ignores clicks whose view has no such tag.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import android.view.View

class RiderClickListener(
    private val adapter: SIProductInfoMandatoryRiderAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (view == null || view.tag !is SIProductInfoRiderViewParam) {
            return
        }
        adapter.activityListener.onClickRider(view.tag as SIProductInfoRiderViewParam)
    }
}
