/*
 * Chooses one of three stream steps by type code. Each step passes the upstream through n or j
 * with a shared singleton function instance.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// type 0: error composer, 1: reset next action composer, otherwise: compose field content changed composer
class NewLeadBasicInfoResultTransformer(val type : Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>) : ObservableSource<Any> {
        return when (type) {
            // Only type 0 goes through n. The other two codes use j.
            0 -> upstream.n(`NewLeadBasicInfoViewModelImpl$errorComposer$1$1`.INSTANCE)
            1 -> upstream.j(`NewLeadBasicInfoViewModelImpl$resetNextActionComposer$1$1`.INSTANCE)
            else -> upstream.j(`NewLeadBasicInfoViewModelImpl$onComposeFieldContentChangedComposer$1$1`.INSTANCE)
        }
    }
}
