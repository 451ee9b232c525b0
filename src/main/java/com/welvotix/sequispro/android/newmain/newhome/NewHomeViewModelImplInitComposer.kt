/*
 * Loads the agent and feature access flags together for Init and emits a single FinishInit. Each
 * source falls back to a default-constructed object on error, so the reducer can still build its
 * refresh list; only errors after the zip reach errorComposer.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.ruby.core.network.contract.GetFeatureAccessesResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class NewHomeViewModelImplInitComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.Init, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.Init): Observable<NewHomeResult> {
        return with(viewModel) {
            // No Loading result is emitted first, so isLoading does not change while this runs.
            Single.zip(
                agentUsecase.loadAgents(false).onErrorReturnItem(Agent()),
                agentUsecase.getFeaturesAccess().onErrorReturnItem(GetFeatureAccessesResponse()),
                NewHomeViewModelImplInitZip
            )
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplInitFinishMapper)
                .compose(errorComposer)
        }
    }
}
