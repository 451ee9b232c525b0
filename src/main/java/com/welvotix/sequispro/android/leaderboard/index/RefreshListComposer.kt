/*
 * Reloads the leaderboard list for one period, data type and sort order: emits StartRefreshList at
 * once, then FinishRefreshList with the response or ErrorRefreshList on any failure.
 */
package com.welvotix.sequispro.android.leaderboard.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class RefreshListComposer(
    private val viewModel: LeaderboardIndexViewModelImpl
) : Function<LeaderboardIndexIntent.RefreshList, Observable<LeaderboardIndexResult>> {

    override fun apply(intent: LeaderboardIndexIntent.RefreshList): Observable<LeaderboardIndexResult> {

        // The period goes out in the same YYYY-MM pattern the reducer parses it from, and the
        // request runs on the view model's networkScheduler.
        val downloadLists = viewModel.usecase.getLeaderboardList(intent.period.toString("YYYY-MM"), intent.type, intent.sortBy)
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map<LeaderboardIndexResult> { listResponse ->
                LeaderboardIndexResult.FinishRefreshList(listResponse)
            }
            .onErrorReturn {
                LeaderboardIndexResult.ErrorRefreshList
            }

        return Observable.concat(
            Observable.just(LeaderboardIndexResult.StartRefreshList),
            downloadLists
        )
    }
}
