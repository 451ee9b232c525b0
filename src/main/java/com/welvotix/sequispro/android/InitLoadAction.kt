/*
 * Sends the initial agent-load intent to the view model, using the agent code and the selected
 * period range from the current state.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentIntent

class InitLoadAction(private val activity: PresalesActivityMonitoringAgentActivity) : () -> Unit {
    override fun invoke() {
        val state = activity.stateStore.value
        // Nothing is sent until both period ends have been selected.
        val startPeriod = state.selectedStartPeriod ?: return
        val endPeriod = state.selectedEndPeriod ?: return
        activity.viewModel.send(
            PresalesActivityMonitoringAgentIntent.InitLoadAgent(
                activity.stateStore.value.agentCode.toString(),
                startPeriod,
                endPeriod,
            )
        )
    }
}
