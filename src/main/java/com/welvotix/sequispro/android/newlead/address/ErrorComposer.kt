/*
 * Replaces any upstream error with the value from ErrorFunction.instance, so the stream emits that
 * value and completes instead of failing.
 */
package com.welvotix.sequispro.android.newlead.address

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorComposer : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(ErrorFunction.instance)
    }
}
