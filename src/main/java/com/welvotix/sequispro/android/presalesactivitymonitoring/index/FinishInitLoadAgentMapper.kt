/*
 * Wraps the agent activity list returned by the usecase, unchanged, in a FinishInitLoadAgent
 * result, which the reducer stores as the base list and shows in filtered form.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import io.reactivex.rxjava3.functions.Function

object FinishInitLoadAgentMapper : Function<List<ActivityMonitoringAgentResponse>, PresalesActivityMonitoringAgentResult> {
    override fun apply(t: List<ActivityMonitoringAgentResponse>): PresalesActivityMonitoringAgentResult {
        return PresalesActivityMonitoringAgentResult.FinishInitLoadAgent(
            activityMonitoringAgentResponse = t
        )
    }
}
