/*
 * Refreshes the agent section. It emits StartRefreshAgent, loads agents on the io scheduler with
 * the same false argument Init uses, and maps the result to FinishRefreshAgent. Unlike Init, a
 * failed load is not replaced by a default Agent; it becomes ErrorRefreshAgent.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class NewHomeViewModelImplRefreshAgentComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.RefreshAgent, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.RefreshAgent): Observable<NewHomeResult> {
        return with(viewModel) {
            agentUsecase.loadAgents(false)
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplRefreshAgentMapper)
                .onErrorReturn(NewHomeViewModelImplRefreshAgentError)
                .startWithItem(NewHomeResult.StartRefreshAgent)
        }
    }
}
