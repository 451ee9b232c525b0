/*
 * Refreshes the contest section. It emits StartRefreshContest, fetches ongoing contests, passes
 * that list through NewHomeViewModelImplRefreshContestFlatMap, and maps the final list to
 * FinishRefreshContest. A failure in either fetch becomes ErrorRefreshContest.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.contest.ContestStatus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class NewHomeViewModelImplRefreshContestComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.RefreshContest, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.RefreshContest): Observable<NewHomeResult> {
        return with(viewModel) {
            // subscribeOn below moves the subscription to the first fetch onto the io scheduler.
            contestUsecase.getContestsByStatus(ContestStatus.ON_GOING)
                .flatMap(
                    NewHomeViewModelImplRefreshContestFlatMap(this)
                )
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplRefreshContestMapper)
                .onErrorReturn(NewHomeViewModelImplRefreshContestError)
                .startWithItem(NewHomeResult.StartRefreshContest)
        }
    }
}
