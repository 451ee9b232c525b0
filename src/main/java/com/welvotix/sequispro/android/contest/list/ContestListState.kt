/*
 * Screen state for the contest list. A null data state means no refresh result has arrived yet;
 * the other cases show loading, data or an error.
 */
package com.welvotix.sequispro.android.contest.list

import com.welvotix.sequispro.android.contest.GetContestListResponse

data class ContestListState(
    val dataState: DataState?,
) {
    sealed class DataState {
        data object Loading : DataState()
        data class ShowData(
            val listGetContestListResponse: List<GetContestListResponse>,
        ) : DataState()

        data object ErrorRetry : DataState()
    }
}
