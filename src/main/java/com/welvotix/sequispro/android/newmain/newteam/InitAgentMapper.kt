/*
 * Wraps the loaded Agent in a FinishInit result, from which the reducer builds the whole state.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.entity.Agent
import io.reactivex.rxjava3.functions.Function

internal object InitAgentMapper : Function<Agent, NewTeamResult> {
    override fun apply(agent: Agent): NewTeamResult = NewTeamResult.FinishInit(agent)
}
