/*
 * Handles a reload intent. It emits Loading, then waits for both the esub and its premium data and
 * turns the pair into screen states through ReloadStateFunction. The combined request starts on
 * viewModel.scheduler, and its failures go through viewModel.errorHandler.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ReloadFunction(
        private val viewModel: EsubIndexViewModelImpl,
    ) : Function<EsubIndexIntent, ObservableSource<List<EsubIndexState>>> {

        override fun apply(intent: EsubIndexIntent): ObservableSource<List<EsubIndexState>> {
            intent as EsubIndexIntent.Reload
            val currentApplyNumber = intent.applyNumber
            val currentEsub = intent.esub
            return Observable.concat(
                Observable.just(listOf(EsubIndexState.Loading)),
                Single.zip(
                    currentEsub?.let { Single.just(it) } ?: viewModel.generalUsecase.fetchByCode(currentApplyNumber),
                    viewModel.generalUsecase.findByCode(currentApplyNumber)
                        .map(ReloadPremiumDataFunction)
                        .onErrorReturn(EsubIndexErrorHandler()),
                    ReloadCombineFunction,
                )
                    .subscribeOn(viewModel.scheduler)
                    .toObservable()
                    .map(ReloadStateFunction(viewModel))
                    .compose(viewModel.errorHandler)
            )
        }
    }
