package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
internal class EsubIndexErrorHandler : ObservableTransformer<Any, Any>, Function<Any, Any> {

    override fun apply(upstream: Observable<Any>): Observable<Any> {
        // Any error becomes one final item from errorComposerAction, and the stream then completes
        // without emitting more.
        return upstream.onErrorReturn { EsubIndexViewModelImpl.errorComposerAction()(it) }
    }

    // maps a failure to premium data carrying an empty response
    override fun apply(t: Any): Any {
        // The input must be a Throwable, or the cast throws.
        return EsubIndexViewModelImpl.PremiumData(t as Throwable, GetEsubPremiumInfoResponse())
    }
}
