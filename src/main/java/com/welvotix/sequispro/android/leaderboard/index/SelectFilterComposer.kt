/*
 * Copies the chosen period, data type and sort order from an OnSelectFilter intent into a
 * FinishSelectFilter result, with no call or scheduler.
 */
package com.welvotix.sequispro.android.leaderboard.index

import io.reactivex.rxjava3.functions.Function

internal object SelectFilterComposer :
    Function<LeaderboardIndexIntent.OnSelectFilter, LeaderboardIndexResult> {
    override fun apply(intent: LeaderboardIndexIntent.OnSelectFilter): LeaderboardIndexResult {
        return LeaderboardIndexResult.FinishSelectFilter(intent.period, intent.getLeaderboardDataTypeResponse, intent.leaderboardSortBy)
    }
}
