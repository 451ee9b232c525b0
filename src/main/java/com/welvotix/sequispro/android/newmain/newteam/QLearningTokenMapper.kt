/*
 * Wraps the one-time token string in a FinishOnClickQLearningMenu result for the reducer.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.functions.Function

internal object QLearningTokenMapper : Function<String, NewTeamResult> {
    override fun apply(token: String): NewTeamResult =
        NewTeamResult.FinishOnClickQLearningMenu(token)
}
