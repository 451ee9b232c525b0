/*
 * Gives the same null content type to every e-submission card, so the lazy row can reuse card
 * layouts.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.server.contract.GetEsubListResponse
import kotlin.jvm.internal.Lambda

class EsubListContentType(val items: List<GetEsubListResponse>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read serves only to throw on an out-of-range index.
        items.get(index)
        return null
    }
}
