/*
 * Maps any refresh failure to ErrorRefreshErecruitmentList, discarding the throwable and its
 * message.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.functions.Function

internal object RefreshErrorMapper : Function<Throwable, NewTeamResult> {
    override fun apply(error: Throwable): NewTeamResult = NewTeamResult.ErrorRefreshErecruitmentList
}
