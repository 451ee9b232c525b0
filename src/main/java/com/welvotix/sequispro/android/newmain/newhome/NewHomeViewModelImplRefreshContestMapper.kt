/*
 * Wraps the chosen contest list; the reducer keeps the first three.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshContestMapper : Function<List<*>, NewHomeResult> {
    override fun apply(t: List<*>): NewHomeResult {
        return NewHomeResult.FinishRefreshContest(t)
    }
}
