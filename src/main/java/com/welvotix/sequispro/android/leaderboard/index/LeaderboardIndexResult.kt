/*
 * Lists the outcomes produced while handling leaderboard index actions. Init, list refresh and PDF
 * opening each have a start result and a finish result that carries the loaded responses or a file
 * path. Init and refresh also have their own error objects, while Error carries a message and
 * HideError carries none. FinishSelectFilter holds the same three fields as OnSelectFilter.
 */
package com.welvotix.sequispro.android.leaderboard.index

import com.welvotix.sequispro.android.leaderboard.GetLeaderboardDataTypeResponse
import com.welvotix.sequispro.android.leaderboard.GetLeaderboardListResponse
import com.welvotix.sequispro.android.leaderboard.GetLeaderboardPeriodResponse
import com.welvotix.sequispro.android.leaderboard.LeaderboardSortBy
import org.joda.time.DateTime

sealed class LeaderboardIndexResult {
    data object StartInit : LeaderboardIndexResult()

    /**
     * Init finishes with the period response together with every available data type, which
     * together are enough to build the filter choices.
     */
    data class FinishInit(val getLeaderboardPeriodResponse: GetLeaderboardPeriodResponse, val listGetLeaderboardDataTypeResponse: List<GetLeaderboardDataTypeResponse>) :
        LeaderboardIndexResult()

    data object ErrorInit : LeaderboardIndexResult()

    data object StartRefreshList : LeaderboardIndexResult()

    data class FinishRefreshList(val getLeaderboardListResponse: GetLeaderboardListResponse) : LeaderboardIndexResult()

    data object ErrorRefreshList : LeaderboardIndexResult()

    data class FinishSelectFilter(val period: DateTime, val getLeaderboardDataTypeResponse: GetLeaderboardDataTypeResponse, val leaderboardSortBy: LeaderboardSortBy) :
        LeaderboardIndexResult()

    data object StartOnClickSeePdf : LeaderboardIndexResult()

    data class FinishOnClickSeePdf(val pdfFilePath: String) : LeaderboardIndexResult()

    data class Error(val message: String) : LeaderboardIndexResult()

    data object HideError : LeaderboardIndexResult()

    data object FinishCleanNextAction : LeaderboardIndexResult()
}
