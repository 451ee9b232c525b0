/*
 * Handles a click on review. It emits Loading, then repopulates the tapped esub and hands it to
 * ClickReviewEsubPopulateFunction, which looks up validation details and picks the next states.
 * The chain runs on viewModel.scheduler, and its failures go through viewModel.errorHandler.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ClickReviewEsubFunction(
    private val viewModel: EsubIndexViewModelImpl,
) : Function<EsubIndexIntent, ObservableSource<List<EsubIndexState>>> {
    override fun apply(intent: EsubIndexIntent): ObservableSource<List<EsubIndexState>> {
        val clickReviewEsub = intent as EsubIndexIntent.ClickReviewEsub
        // concat subscribes to the chain only after Loading has been emitted, so Loading always
        // reaches the screen first.
        return Observable.concat(
            Observable.just(listOf(EsubIndexState.Loading)),
            viewModel.repopulateDataUsecase
                .repopulateData(clickReviewEsub.esub)
                .flatMap(
                    ClickReviewEsubPopulateFunction(
                        viewModel,
                        clickReviewEsub,
                    )
                )
                .toObservable()
                .subscribeOn(viewModel.scheduler)
                .compose(viewModel.errorHandler)
        )
    }
}
