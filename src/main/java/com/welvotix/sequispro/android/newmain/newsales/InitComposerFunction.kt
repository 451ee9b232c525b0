/*
 * Loads the agent for the Init intent and emits a single FinishInit result. The load runs on the
 * view model's io scheduler, and the result passes through its observeScheduler transformer before
 * it reaches the reducer.
 */
package com.welvotix.sequispro.android.newmain.newsales

import com.welvotix.sequispro.android.core.entity.Agent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

internal class InitComposerFunction(private val viewModel: NewSalesViewModelImpl) : Function<NewSalesIntent.Init, Observable<NewSalesResult>> {
    override fun apply(intent: NewSalesIntent.Init): Observable<NewSalesResult> {
        // If loadAgents yields no value, defaultIfEmpty supplies a blank Agent(), so FinishInit is
        // still emitted. Errors are not caught in this chain.
        return viewModel.agentUsecase.loadAgents(false).toMaybe()
            .defaultIfEmpty(Agent())
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(FinishInitFunction)
            .compose(viewModel.observeScheduler as ObservableTransformer<in NewSalesResult, out NewSalesResult>)
    }
}
