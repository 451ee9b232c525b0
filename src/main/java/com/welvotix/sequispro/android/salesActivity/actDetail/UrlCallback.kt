/*
 * Adapts a String-to-Unit function to ActDetailActivityCallback.openUrl, and every mode passes the
 * string through unchanged.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail

import com.welvotix.sequispro.android.ActDetailActivityCallback

class UrlCallback(private val callback: ActDetailActivityCallback, private val mode : Int = 0) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        when(mode){
           1-> callback.openUrl(p1)
            else-> callback.openUrl(p1)
        }

    }
}
