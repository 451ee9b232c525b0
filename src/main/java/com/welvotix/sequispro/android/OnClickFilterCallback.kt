/*
 * Reloads the agent monitoring data when a period is picked in the filter. The callback reads the
 * activity's current state for the agent code, then sends the view model an InitLoadAgent intent
 * that carries that code and the chosen start and end dates.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentIntent
import com.welvotix.sequispro.android.presalesactivitymonitoring.period.PresalesActivityMonitoringPeriodParcelData
import org.joda.time.LocalDate

class OnClickFilterCallback(
    private val activity: PresalesActivityMonitoringAgentActivity,
) : PresalesActivityMonitoringPeriodParcelData.Callback {

    override fun onPeriodSelected(startDate: LocalDate, endDate: LocalDate) {
        val state = activity.stateStore.value
        activity.viewModel.process(
            PresalesActivityMonitoringAgentIntent.InitLoadAgent(
                agentCode = state.agentCode.toString(),
                startDate = startDate,
                endDate = endDate,
            )
        )
    }

}
