/*
 * Replaces an upstream error with a final item built by ErrorFunction.apply from the throwable, so
 * the stream completes instead of failing.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorComposer : ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): ObservableSource<Any> =
        it.onErrorReturn { e -> ErrorFunction.apply(e) }
}
