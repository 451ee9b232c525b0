package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Turns a stream error into one last Error state, and then the stream completes.
 */
class EsubPayerWorkErrorTransformer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(ErrorFunction)
    }
}
