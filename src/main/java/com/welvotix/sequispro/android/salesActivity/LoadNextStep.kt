/*
 * For each load-next intent, requests the given page of finished activities for the lead, rate and
 * type ids it carries, and wraps the response so the reducer appends it to the current list.
 */
package com.welvotix.sequispro.android.salesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class LoadNextStep(private val viewModel: SalesActivityViewModel) :
    ObservableTransformer<SalesActivityIntent.LoadFinishedNext, SalesActivityResult> {

    override fun apply(upstream: Observable<SalesActivityIntent.LoadFinishedNext>): ObservableSource<SalesActivityResult> {
        // Any failure becomes NoOps, which the reducer returns unchanged, so a failed page load
        // shows no error and leaves the list as it was.
        return upstream.flatMap { nextState ->
            viewModel.useCase.postActivity(nextState.nextPage, nextState.leadId, nextState.rateId, nextState.typeId)
                .toObservable()
                .map<SalesActivityResult> { result ->
                    SalesActivityResult.NextFinishedValue(result)
                }
                .onErrorReturn { error ->
                    SalesActivityResult.NoOps
                }
                .subscribeOn(viewModel.scheduler)
        }
    }
}
