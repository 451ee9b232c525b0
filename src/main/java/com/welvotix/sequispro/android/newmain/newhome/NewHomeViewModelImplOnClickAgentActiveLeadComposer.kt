/*
 * Handles a click on an agent's active lead the same way as the see-all path: Loading first, then
 * the profile fetched on io, with failures turned into an Error and then a HideError. Only the
 * result type differs.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class NewHomeViewModelImplOnClickAgentActiveLeadComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.OnClickAgentActiveLead, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.OnClickAgentActiveLead): Observable<NewHomeResult> {
        return with(viewModel) {
            agentUsecase.getAgentProfile()
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplOnClickAgentActiveLeadItem)
                .compose(errorComposer)
                .startWithItem(NewHomeResult.Loading)
        }
    }
}
