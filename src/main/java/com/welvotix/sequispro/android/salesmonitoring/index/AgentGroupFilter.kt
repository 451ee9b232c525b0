package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.core.entity.Agent
import io.reactivex.rxjava3.functions.Function

/**
 * Decides the management flag from the loaded agent when a reload intent carries none.
 */
internal class AgentGroupFilter(
    private val viewModel: SalesMonitoringIndexViewModelImpl
) : Function<Agent, Boolean> {
    // An agent in group "2" is treated as management
    override fun apply(agent: Agent): Boolean {
        return agent.groupId == "2"
    }
}
