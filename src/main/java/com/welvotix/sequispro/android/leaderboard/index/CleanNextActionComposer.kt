/*
 * Maps a CleanNextAction intent to FinishCleanNextAction, which the reducer uses to empty the
 * Initialized state's queued next actions.
 */
package com.welvotix.sequispro.android.leaderboard.index

import io.reactivex.rxjava3.functions.Function

internal object CleanNextActionComposer :
    Function<LeaderboardIndexIntent.CleanNextAction, LeaderboardIndexResult> {
    override fun apply(t: LeaderboardIndexIntent.CleanNextAction): LeaderboardIndexResult {
        return LeaderboardIndexResult.FinishCleanNextAction
    }
}
