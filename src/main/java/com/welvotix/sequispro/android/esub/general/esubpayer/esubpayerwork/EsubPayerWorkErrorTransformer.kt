package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Turns stream errors into a fail result, except Conflict.
 */
class EsubPayerWorkErrorTransformer : ObservableTransformer<Any, EsubPayerWorkResult> {
    override fun apply(upstream: Observable<Any>): ObservableSource<EsubPayerWorkResult> {
        return upstream.onErrorReturn {
            EsubPayerWorkFailResult(
                when(it) {
                    is SeRespError.Unauthorized -> it.message
                    is SeRespError.Conflict -> throw it
                    else -> it.message
                }
            )
        }
    }
}
