/*
 * Catches any upstream error and replaces it with an item from ErrorComposer, so the stream emits
 * that item and completes instead of failing.
 */
package com.welvotix.sequispro.android.newlead.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class ErrorMapTransformer :
    ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(
            ErrorComposer
        )
    }
}
