/*
 * Handles Init by loading the agents on the network scheduler and mapping them to FinishInit;
 * unlike the click mappers it emits no Start result first, and failures go through errorComposer.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class InitIntentMapper(
    private val viewModel: NewTeamViewModelImpl,
) : Function<NewTeamIntent.Init, ObservableSource<NewTeamResult>> {
    override fun apply(intent: NewTeamIntent.Init): ObservableSource<NewTeamResult> =
        viewModel.agentUsecase.loadAgents(false)
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(InitAgentMapper)
            .compose(viewModel.errorComposer)
}
