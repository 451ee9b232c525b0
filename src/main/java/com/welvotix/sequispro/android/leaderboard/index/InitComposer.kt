/*
 * Loads the periods and data types the leaderboard screen needs before it can show anything. Both
 * calls run together on the view model's networkScheduler, and their pair becomes one FinishInit
 * result, preceded by StartInit so the reducer can show loading first.
 */
package com.welvotix.sequispro.android.leaderboard.index

import com.welvotix.sequispro.android.leaderboard.GetLeaderboardDataTypeResponse
import com.welvotix.sequispro.android.leaderboard.GetLeaderboardPeriodResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

internal class InitComposer(private val viewModel: LeaderboardIndexViewModelImpl) :
    Function<LeaderboardIndexIntent.Init, Observable<LeaderboardIndexResult>> {
    override fun apply(intent: LeaderboardIndexIntent.Init): Observable<LeaderboardIndexResult> {

        // zip emits only after both Singles succeed; if either fails, onErrorReturn turns it into
        // ErrorInit, so a failure reaches the reducer as a result rather than as an error signal.
        val initAction = Single.zip(
            viewModel.usecase.getPeriods(),
            viewModel.usecase.getDataTypes(),
            BiFunction { periods: GetLeaderboardPeriodResponse, dataTypes: List<GetLeaderboardDataTypeResponse> ->
                periods to dataTypes
            })
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map<LeaderboardIndexResult> { (periodList, dataTypeList) ->
                LeaderboardIndexResult.FinishInit(periodList, dataTypeList)
            }
            .onErrorReturn {
                LeaderboardIndexResult.ErrorInit
            }

        return Observable.concat(
            Observable.just(LeaderboardIndexResult.StartInit),
            initAction
        )
    }
}
