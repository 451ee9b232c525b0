/*
 * Describes the leaderboard index screen as immutable nested state. It holds a loading flag and an
 * init state, which is null until set and is either a retryable error or the initialized filters
 * with their data.
 */
package com.welvotix.sequispro.android.leaderboard.index

import com.welvotix.sequispro.android.leaderboard.GetLeaderboardDataTypeResponse
import com.welvotix.sequispro.android.leaderboard.GetLeaderboardListResponse
import com.welvotix.sequispro.android.leaderboard.LeaderboardSortBy
import org.joda.time.DateTime

data class LeaderboardIndexState(
    val loading: Boolean = false,
    val leaderboardIndexInitState: LeaderboardIndexInitState? = null
) {
    sealed class LeaderboardIndexInitState {
        data object ErrorRetry : LeaderboardIndexInitState()
        /**
         * Each filter (period, type and sort) keeps its options, a default and the current
         * selection. Selections are never null, while the period bounds, period default, sort
         * options and sort default may be null.
         */
        data class Initialized(
            val error: String,

            val earliestPeriod: DateTime?,
            val latestPeriod: DateTime?,
            val selectedPeriod: DateTime,
            val defaultPeriod: DateTime?,

            val listType: List<GetLeaderboardDataTypeResponse>,
            val selectedType: GetLeaderboardDataTypeResponse,
            val defaultType: GetLeaderboardDataTypeResponse,

            val listSortBy: List<LeaderboardSortBy>?,
            val defaultSortBy: LeaderboardSortBy?,
            val selectedSortBy: LeaderboardSortBy,

            val leaderboardIndexDataState: LeaderboardIndexDataState?,

            val listNextAction: List<NextAction>,
        ) : LeaderboardIndexInitState()

        /**
         * Actions are held as a list in Initialized, so several can be pending at once.
         */
        sealed class NextAction {
            data object RefreshList : NextAction()
            data class GoToPreviewPdf(
                val pdfFilePath: String
            ) : NextAction()
        }

        /**
         * Data state is kept apart from init state, so the list can reload or fail while the
         * chosen filters stay in Initialized.
         */
        sealed class LeaderboardIndexDataState {
            data object Loading : LeaderboardIndexDataState()
            data object ErrorRetry : LeaderboardIndexDataState()
            data class ShowData(
                val getLeaderboardListResponse: GetLeaderboardListResponse
            ): LeaderboardIndexDataState()
        }
    }
}
