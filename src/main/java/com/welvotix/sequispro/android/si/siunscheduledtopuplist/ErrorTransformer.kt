/*
 * Replaces a failure in the composed stream with ErrorComposer's Error state list, so the stream
 * then completes instead of erroring.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it.onErrorReturn(ErrorComposer)
    }
}
