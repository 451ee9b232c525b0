package com.welvotix.sequispro.android.presalesactivitymonitoring.index

sealed class PresalesActivityMonitoringAgentDataState {
    object Loading : PresalesActivityMonitoringAgentDataState()
    object ErrorRetry : PresalesActivityMonitoringAgentDataState()
    /**
     * The list may be null, so ShowData alone does not guarantee any content.
     */
    data class ShowData(val activityMonitoringAgentResponse: List<Any>?) :
        PresalesActivityMonitoringAgentDataState()
}
