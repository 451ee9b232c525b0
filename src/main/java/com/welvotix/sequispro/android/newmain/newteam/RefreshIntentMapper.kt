/*
 * Refreshes the e-recruitment list: a Start result, then the list fetched on the network scheduler
 * and mapped to a Finish result.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class RefreshIntentMapper(
    private val viewModel: NewTeamViewModelImpl,
) : Function<NewTeamIntent.RefreshErecruitmentList, ObservableSource<NewTeamResult>> {
    override fun apply(intent: NewTeamIntent.RefreshErecruitmentList): ObservableSource<NewTeamResult> {
        // Failures use onErrorReturn instead of errorComposer, so they set the list's ErrorRetry
        // state and leave the shared error message untouched.
        val fetchListStream = viewModel.erecruitmentUsecase.getRecruitmentList()
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(RefreshListMapper)
            .onErrorReturn(RefreshErrorMapper)

        return Observable.concat(
            Observable.just(NewTeamResult.StartRefreshErecruitmentList),
            fetchListStream
        )
    }
}
