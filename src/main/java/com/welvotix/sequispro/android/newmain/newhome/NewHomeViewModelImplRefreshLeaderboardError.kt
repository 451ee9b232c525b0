/*
 * Maps any failure to ErrorRefreshLeaderboard, which keeps the failure inside the section.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshLeaderboardError : Function<Throwable, NewHomeResult> {
    override fun apply(t: Throwable): NewHomeResult {
        return NewHomeResult.ErrorRefreshLeaderboard
    }
}
