/*
 * Unpacks the triple in the order the zip built it, so spIndex, agent and lastUpdatedDate land in
 * the matching FinishRefreshProductionMonitoring fields for the reducer.
 */
package com.welvotix.sequispro.android.newmain.newhome

import com.welvotix.sequispro.android.core.entity.Agent
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse
import io.reactivex.rxjava3.functions.Function

object NewHomeViewModelImplRefreshProductionMonitoringFinishMapper :
    Function<Triple<SpIndexResponse, Agent, String>, NewHomeResult> {
    override fun apply(t: Triple<SpIndexResponse, Agent, String>): NewHomeResult {
        val (spIndex, agent, lastUpdatedDate) = t
        return NewHomeResult.FinishRefreshProductionMonitoring(spIndex, agent, lastUpdatedDate)
    }
}
