/*
 * Maps a ResetNextAction intent straight to FinishResetNextAction with no request, so the reducer
 * clears pending actions.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.functions.Function

internal object ResetNextActionIntentMapper : Function<NewTeamIntent.ResetNextAction, NewTeamResult> {
    override fun apply(intent: NewTeamIntent.ResetNextAction): NewTeamResult =
        NewTeamResult.FinishResetNextAction
}
