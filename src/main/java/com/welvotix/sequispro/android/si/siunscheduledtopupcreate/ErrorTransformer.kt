/*
 * Replaces an upstream error with ErrorComposer's one-item Error list and then completes. Because
 * it is applied inside each click-continue chain, a failure ends only that chain and not the whole
 * listen stream.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer : ObservableTransformer<List<SIUnscheduledTopUpCreateState>, List<SIUnscheduledTopUpCreateState>> {
    override fun apply(upstream: Observable<List<SIUnscheduledTopUpCreateState>>): ObservableSource<List<SIUnscheduledTopUpCreateState>> {
        return upstream.onErrorReturn(ErrorComposer)
    }
}
