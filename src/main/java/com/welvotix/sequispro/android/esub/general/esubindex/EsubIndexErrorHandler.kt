/*
 * Serves two roles. As a transformer, it replaces an upstream error with the state list built by
 * the view model's error action. As a function, it turns a Throwable into PremiumData paired with
 * an empty response.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
internal class EsubIndexErrorHandler : ObservableTransformer<List<EsubIndexState>, List<EsubIndexState>>, Function<Throwable, EsubIndexViewModelImpl.PremiumData> {

    override fun apply(upstream: Observable<List<EsubIndexState>>): Observable<List<EsubIndexState>> {
        // onErrorReturn emits the single replacement list and then completes, so the stream ends
        // after the first error.
        return upstream.onErrorReturn { EsubIndexViewModelImpl.errorComposerAction()(it) }
    }

    // maps a failure to premium data carrying an empty response
    override fun apply(t: Throwable): EsubIndexViewModelImpl.PremiumData {
        return EsubIndexViewModelImpl.PremiumData(t, GetEsubPremiumInfoResponse())
    }
}
