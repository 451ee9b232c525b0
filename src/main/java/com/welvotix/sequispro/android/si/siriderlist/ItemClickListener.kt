/*
 * Forwards a click to the adapter's listener only when the clicked view's tag is a
 * GetSIRiderResponse; clicks on views with any other tag, or none, do nothing.
 */
package com.welvotix.sequispro.android.si.siriderlist

import android.view.View

import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse

class ItemClickListener(val adapter: SIRiderListAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.tag is GetSIRiderResponse) {
            adapter.listener.onClickOption(v.tag as GetSIRiderResponse)
        }
    }
}
