/*
 * Pushes each emitted state into the activity's stateStore. Once initialisation finishes, it asks
 * the view model to load the agent for the selected period. Storing comes first so the reads below
 * see the new state.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentResult
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentState

import io.reactivex.rxjava3.functions.Consumer

internal class PresalesActivityMonitoringAgentStateConsumer(
    private val activity: PresalesActivityMonitoringAgentActivity
) : Consumer<PresalesActivityMonitoringAgentState> {
    override fun accept(newState: PresalesActivityMonitoringAgentState) {
        activity.stateStore.value = newState

        // Only a FinishInit result triggers the load. Every other result just replaces the stored
        // state.
        if (newState.presalesActivityMonitoringAgentResult is PresalesActivityMonitoringAgentResult.FinishInit) {
            val currentState = activity.stateStore.value
            val selectedStartPeriod = currentState.selectedStartPeriod
            val selectedEndDate = currentState.selectedEndPeriod
            // If either end of the period is unset, no load is requested.
            if (selectedStartPeriod != null && selectedEndDate != null) {
                val agentCode = activity.stateStore.value.agentCode
                // The string template passes agentCode as its toString form, whatever its declared
                // type.
                activity.viewModel.handleIntent(
                    PresalesActivityMonitoringAgentIntent.InitLoadAgent(
                        "$agentCode",
                        selectedStartPeriod,
                        selectedEndDate
                    )
                )
            }
        }
    }
}
