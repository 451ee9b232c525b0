/*
 * Refreshes the leaderboard section. It emits StartRefreshLeaderboard, then requests the list with
 * null, "fyap_a" and ACHIEVED_TARGET sorting on the io scheduler. Success becomes
 * FinishRefreshLeaderboard and any failure becomes ErrorRefreshLeaderboard; FinishInit lists this
 * refresh only when exmon is true.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.leaderboard.LeaderboardSortBy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class NewHomeViewModelImplRefreshLeaderboardComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.RefreshLeaderboard, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.RefreshLeaderboard): Observable<NewHomeResult> {
        return with(viewModel) {
            leaderboardUsecase.getLeaderboardList(null, "fyap_a", LeaderboardSortBy.ACHIEVED_TARGET)
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplRefreshLeaderboardMapper)
                .onErrorReturn(NewHomeViewModelImplRefreshLeaderboardError)
                .startWithItem(NewHomeResult.StartRefreshLeaderboard)
        }
    }
}
