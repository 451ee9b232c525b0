/*
 * Wraps the fetched AgentInfo as FinishOnClickAgentActiveLead; the completeness check happens in
 * the reducer, not here.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.AgentInfo
import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplOnClickAgentActiveLeadItem : Function<AgentInfo, NewHomeResult> {
    override fun apply(agent: AgentInfo): NewHomeResult {
        return NewHomeResult.FinishOnClickAgentActiveLead(agent)
    }
}
