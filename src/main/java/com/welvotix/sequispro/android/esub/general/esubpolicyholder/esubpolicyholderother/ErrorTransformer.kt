/*
 * Wraps an observable so that any upstream error goes to ErrorComposer, and the stream continues
 * with the source it returns.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<Any?, Any?> {
    override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
        return upstream.onErrorResumeNext(ErrorComposer)
    }
}
