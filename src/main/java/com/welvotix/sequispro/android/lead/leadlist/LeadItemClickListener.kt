/*
 * Forwards a row click to the holder's callback with the LeadViewParam bound as the view's tag;
 * untagged views and callbacks that are not LeadListCallback are ignored.
 */
package com.welvotix.sequispro.android.lead.leadlist

import android.view.View

internal class LeadItemClickListener(private val holder: ViewHolderLeadList) : View.OnClickListener {
    override fun onClick(v: View) {

        if (v.tag is LeadViewParam) {
            val callback = holder.callback
            if (callback is LeadListCallback) {
                callback.onLeadSelected(v.tag as LeadViewParam)
            }
        }

    }
}
