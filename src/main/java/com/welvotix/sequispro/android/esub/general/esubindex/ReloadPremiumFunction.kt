/*
 * Handles a premium-only reload. It emits Loading, then fetches the premium info for the apply
 * number on viewModel.scheduler and maps it to one premium state.
 */
package com.welvotix.sequispro.android.esub.general.esubindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ReloadPremiumFunction(
        private val viewModel: EsubIndexViewModelImpl,
    ) : Function<EsubIndexIntent, ObservableSource<List<EsubIndexState>>> {

        override fun apply(intent: EsubIndexIntent): ObservableSource<List<EsubIndexState>> {
            intent as EsubIndexIntent.ReloadPremium
            // This chain does not use viewModel.errorHandler. A failure in the fetch or in
            // buildPremiumState becomes ReloadPremiumErrorFunction's two states, and the stream
            // then completes.
            return Observable.concat(
                Observable.just(listOf(EsubIndexState.Loading)),
                viewModel.generalUsecase.findByCode(intent.applyNumber)
                    .subscribeOn(viewModel.scheduler)
                    .toObservable()
                    .map(ReloadPremiumResponseFunction(viewModel))
                    .onErrorReturn(ReloadPremiumErrorFunction)
            )
        }
    }
