/*
 * Lists the requests sent to the agent monitoring screen: starting from parcel data, loading an
 * agent's activity for a start-to-end period, and filtering by activity or review choice, each
 * given as a MasterParam.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.entity.MasterParam

import org.joda.time.LocalDate

sealed class PresalesActivityMonitoringAgentIntent {
    data class Init(val parcelData: PresalesActivityMonitoringAgentDetailParcelData) : PresalesActivityMonitoringAgentIntent()
    data class InitLoadAgent(val agentCode: String, val selectedStartPeriod: LocalDate, val selectedEndPeriod: LocalDate) : PresalesActivityMonitoringAgentIntent()
    data class LoadActivityBy(val masterParam: MasterParam) : PresalesActivityMonitoringAgentIntent()
    data class LoadReviewBy(val masterParam: MasterParam) : PresalesActivityMonitoringAgentIntent()

}
