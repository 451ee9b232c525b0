package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Has no state, so one instance can be reused; all error handling comes from the shared
 * ErrorComposer.
 */
class EsubInsuredSelfDataErrorComposer : ObservableTransformer<Any, Any> {

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.o(ErrorComposer)
    }
}
