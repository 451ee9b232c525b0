/*
 * Handles Init by refreshing benefits and loading agents on the network scheduler. Each loaded
 * agent is mapped to FinishInit, and a failure becomes Error.
 */
package com.welvotix.sequispro.android.newmain

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class InitComposerFunction(private val viewModel: NewMainViewModelImpl) : Function<NewMainIntent.Init, ObservableSource<NewMainResult>> {
    override fun apply(intent: NewMainIntent.Init): ObservableSource<NewMainResult> {
        // refreshBenefits is called right away in apply, before loadAgents is subscribed. Its
        // outcome never reaches this result stream.
        viewModel.benefitUsecase.refreshBenefits()
        return viewModel.agentUsecase.loadAgents(false)
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(InitFinishMapper(viewModel))
            .compose(viewModel.errorComposer)
    }
}
