/*
 * Lists the actions the leaderboard index screen can send: the initial load, reloading the list or
 * opening a PDF for a period, type string and sort order, choosing a filter with a full data-type
 * response, and clearing a pending next action.
 */
package com.welvotix.sequispro.android.leaderboard.index

import com.welvotix.sequispro.android.leaderboard.GetLeaderboardDataTypeResponse
import com.welvotix.sequispro.android.leaderboard.LeaderboardSortBy
import org.joda.time.DateTime

sealed class LeaderboardIndexIntent {
    data object Init : LeaderboardIndexIntent()

    data class RefreshList(val period: DateTime, val type: String, val sortBy: LeaderboardSortBy) : LeaderboardIndexIntent()

    data class OnSelectFilter(val period: DateTime, val getLeaderboardDataTypeResponse: GetLeaderboardDataTypeResponse, val leaderboardSortBy: LeaderboardSortBy) :
        LeaderboardIndexIntent()

    data object CleanNextAction : LeaderboardIndexIntent()

    data class OnClickSeePdf(val period: DateTime, val type: String, val sortBy: LeaderboardSortBy) : LeaderboardIndexIntent()
}
