/*
 * Wraps the whole response; trimming to five regions happens in the reducer, so this result still
 * carries every region.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.leaderboard.GetLeaderboardListResponse
import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshLeaderboardMapper : Function<GetLeaderboardListResponse, NewHomeResult> {
    override fun apply(t: GetLeaderboardListResponse): NewHomeResult {
        return NewHomeResult.FinishRefreshLeaderboard(t)
    }
}
