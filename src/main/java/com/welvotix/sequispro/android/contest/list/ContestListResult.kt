/*
 * Results of a contest list refresh: started, finished with the fetched responses, or failed. The
 * reducer maps each one to a data state.
 */
package com.welvotix.sequispro.android.contest.list

import com.welvotix.sequispro.android.contest.GetContestListResponse

sealed class ContestListResult {
    data object StartRefresh : ContestListResult()
    data class FinishRefresh(
        val listGetContestListResponse: List<GetContestListResponse>,
    ) : ContestListResult()

    data object ErrorRefresh : ContestListResult()
}
