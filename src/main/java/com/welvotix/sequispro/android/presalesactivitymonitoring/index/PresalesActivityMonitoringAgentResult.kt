/*
 * Lists the outcomes the agent monitoring screen can receive. They cover a loading shimmer,
 * initial data with all activity types, loaded agent activity, a changed period or filter choice,
 * and failures carried as a message.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityTypeResponse

import org.joda.time.LocalDate

sealed class PresalesActivityMonitoringAgentResult {
    /**
     * Holds no data, so one shared object serves every emission.
     */
    object StartShimmer : PresalesActivityMonitoringAgentResult()
    data class FinishInit(val parcelData: PresalesActivityMonitoringAgentDetailParcelData, val allActivityType: List<ActivityTypeResponse>) : PresalesActivityMonitoringAgentResult()
    data class FinishInitLoadAgent(val activityMonitoringAgentResponse: List<ActivityMonitoringAgentResponse>) : PresalesActivityMonitoringAgentResult()
    /**
     * Carries both ends of the period so that the start and end dates are always replaced
     * together.
     */
    data class OnPeriodChange(val selectedStartPeriod: LocalDate, val selectedEndPeriod: LocalDate) : PresalesActivityMonitoringAgentResult()
    data class OnActivityByChange(val masterParam: MasterParam) : PresalesActivityMonitoringAgentResult()
    data class OnReviewByChange(val masterParam: MasterParam) : PresalesActivityMonitoringAgentResult()
    /**
     * Keeps only a text message, with no exception or cause attached.
     */
    data class Error(val message: String) : PresalesActivityMonitoringAgentResult()
}
