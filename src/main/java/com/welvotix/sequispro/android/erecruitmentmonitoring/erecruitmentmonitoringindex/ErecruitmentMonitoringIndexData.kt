/*
 * Pairs the funnel data for recruitee conversion with the pie chart data for the recruitment
 * journey, and either one may be null.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.theme.widget.MonitoringListFunnelUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringListPieChartUIData

data class ErecruitmentMonitoringIndexData(
    val xlrtRecruiteeConversion: MonitoringListFunnelUIData?,
    val recruitmentJourney: MonitoringListPieChartUIData?,
)
