/*
 * Makes the stream end normally rather than fail: after an error it emits the default instance
 * once and then completes, so no later upstream items get through.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetlist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Turns an upstream error into a single fallback item.
 */
internal class ErrorComposer : ObservableTransformer<Any, Any> {
    /**
     * Applied with compose, it wraps every upstream error.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(EsubAssetListViewModelImplErrorComposerDefault.instance)
    }
}
