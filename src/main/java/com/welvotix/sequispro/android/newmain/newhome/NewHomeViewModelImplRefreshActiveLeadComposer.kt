/*
 * Refreshes the active lead section. It emits StartRefreshActiveLead, then fetches all leads and
 * the benefits together on the io scheduler. Both must succeed; a failure of either becomes
 * ErrorRefreshActiveLead, which stays in the section and never reaches errorMessage.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class NewHomeViewModelImplRefreshActiveLeadComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.RefreshActiveLead, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.RefreshActiveLead): Observable<NewHomeResult> {
        return with(viewModel) {
            Single.zip(
                findLeadUsecase.allLeads as Single<List<*>>,
                benefitUsecase.benefits,
                NewHomeViewModelImplRefreshActiveLeadZip
            )
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplRefreshActiveLeadFinishMapper)
                .onErrorReturn(NewHomeViewModelImplRefreshActiveLeadError)
                .startWithItem(NewHomeResult.StartRefreshActiveLead)
        }
    }
}
