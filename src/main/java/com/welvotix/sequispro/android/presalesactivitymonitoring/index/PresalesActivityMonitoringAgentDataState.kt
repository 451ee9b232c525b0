/*
 * Sealed set of states for the agent data screen. Loading and ErrorRetry carry nothing, while
 * ShowData holds a response list that may be null, so a when over them needs no else branch.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse

sealed class PresalesActivityMonitoringAgentDataState {
    object Loading : PresalesActivityMonitoringAgentDataState()
    object ErrorRetry : PresalesActivityMonitoringAgentDataState()
    data class ShowData(val activityMonitoringAgentResponse: List<ActivityMonitoringAgentResponse>?) :
        PresalesActivityMonitoringAgentDataState()
}
