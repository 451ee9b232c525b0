/*
 * Holds one immutable snapshot of the agent activity-monitoring screen: the period range, the
 * activity and review type choices with their defaults, the filter parameters, the loaded response
 * data and result, and a last-update time. Because it is a data class, a change is made by copying
 * it with new field values.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.google.gson.JsonObject
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringAgentResponse
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Default and selected fields come in pairs for the start period, activity type and review type,
 * so a selection can be compared with its default or reset to it.
 */
data class PresalesActivityMonitoringAgentState (
    val titleAppBar: String,
    val agentCode: String?,
    val idProfile: String,
    val allPeriod: JsonObject,
    val defaultStartPeriod: LocalDate?,
    val selectedStartPeriod: LocalDate?,
    val selectedEndPeriod: LocalDate?,
    val allActivityType: List<ActivityType>,
    val defaultActivityBy: ActivityType,
    val selectedActivityBy: ActivityType,
    val activityParam: MasterParam,
    val reviewParam: MasterParam,
    val allReviewType: List<ActivityType>,
    val defaultReviewBy: ActivityType,
    val selectedReviewBy: ActivityType,
    val listDefaultActivity: List<ActivityMonitoringAgentResponse>?,
    val presalesActivityMonitoringAgentDataState: PresalesActivityMonitoringAgentDataState?,
    val presalesActivityMonitoringAgentResult: PresalesActivityMonitoringAgentResult?,
    val listMonitoringFilterUIData: List<MonitoringFilterUIData>,
    val lastUpdatedAt: LocalDateTime?
) {

    /**
     * Builds the empty starting state. All nullable fields are null and all lists are empty,
     * except lastUpdatedAt, which is set to the current time when the object is built. Both params
     * start as MasterParam("Semua","Semua").
     */
    constructor(): this(
        titleAppBar= "",
        agentCode = null,
        idProfile = "",
        allPeriod = JsonObject(),
        defaultStartPeriod = null,
        selectedStartPeriod = null,
        selectedEndPeriod = null,
        allActivityType = listOf<ActivityType>(),
        defaultActivityBy = ActivityType(),
        selectedActivityBy = ActivityType(),
        activityParam= MasterParam("Semua","Semua"),
        reviewParam = MasterParam("Semua","Semua"),
        allReviewType = listOf<ActivityType>(),
        defaultReviewBy = ActivityType(),
        selectedReviewBy = ActivityType(),
        listDefaultActivity = null,
        presalesActivityMonitoringAgentDataState = null,
        presalesActivityMonitoringAgentResult = null,
        listMonitoringFilterUIData = listOf<MonitoringFilterUIData>(),
        lastUpdatedAt = LocalDateTime.now()

    )
}
