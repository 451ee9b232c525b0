/*
 * Maps stream items to detail-screen results with one result function, chosen from composerType
 * each time the transformer is applied.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// composerType: 0 = init, 1 = filter change, anything else = error handling
class FourBoxPlusDetailComposer(
        val composerType: Int
) : ObservableTransformer<Any, Any> {
    /**
     * The error branch passes normal items through unchanged and swaps an upstream error for one
     * final result before completing.
     */
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> =
            when (composerType) {
                0 -> upstream.map { InitResultFunction.apply(it as FourBoxPlusDetailIntent) }
                1 -> upstream.map { FilterChangeResultFunction.apply(it as FourBoxPlusDetailIntent) }
                else -> upstream.onErrorReturn { ErrorResultFunction.apply(it) }
            }
}
