/*
 * Wraps the loaded Agent, which the reducer stores as AgentState.ShowData.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.Agent
import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshAgentMapper : Function<Agent, NewHomeResult> {
    override fun apply(agent: Agent): NewHomeResult {
        return NewHomeResult.FinishRefreshAgent(agent)
    }
}
