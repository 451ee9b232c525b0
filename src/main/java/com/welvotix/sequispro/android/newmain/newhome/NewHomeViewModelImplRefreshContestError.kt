/*
 * Maps a failure from either contest fetch to ErrorRefreshContest.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshContestError : Function<Throwable, NewHomeResult> {
    override fun apply(t: Throwable): NewHomeResult {
        return NewHomeResult.ErrorRefreshContest
    }
}
