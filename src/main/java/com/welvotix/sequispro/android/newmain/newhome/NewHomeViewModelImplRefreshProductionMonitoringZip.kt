/*
 * Bundles the month-to-date figures, the agent and the last updated string into a Triple in that
 * order, which the finish mapper relies on.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse
import io.reactivex.rxjava3.functions.Function3

object NewHomeViewModelImplRefreshProductionMonitoringZip :
    Function3<SpIndexResponse, Agent, String, Triple<SpIndexResponse, Agent, String>> {
    override fun apply(
        t1: SpIndexResponse, t2: Agent, t3: String
    ): Triple<SpIndexResponse, Agent, String> {
        return Triple(t1, t2, t3)
    }
}
