/*
 * Wraps the fetched AgentInfo for the see-all click; the reducer checks it with
 * AgentUtil.isAgentInfoComplete.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.AgentInfo
import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplOnClickActiveLeadSeeAllItem : Function<AgentInfo, NewHomeResult> {
    override fun apply(agent: AgentInfo): NewHomeResult = NewHomeResult.FinishOnClickActiveLeadSeeAll(agent)
}
