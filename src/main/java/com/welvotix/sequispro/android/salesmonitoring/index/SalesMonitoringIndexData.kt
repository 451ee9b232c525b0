/*
 * Holds the UI models for the sales monitoring index: lead conversion, policy inforce funnel, the
 * two pie-chart breakdowns and policy status.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.SalesMonitoringOnlineLeadConversionUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringListFunnelUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringListPieChartUIData
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartVerticalUIData

/**
 * Every section is nullable on its own, so any one section can be absent while the others are set.
 */
data class SalesMonitoringIndexData(
    val salesMonitoringOnlineLeadConversionUIData: SalesMonitoringOnlineLeadConversionUIData?,
    val policyInforceConversion: MonitoringListFunnelUIData?,
    val rincianSalesIlustrasi: MonitoringListPieChartUIData?,
    val rincianSPAJ: MonitoringListPieChartUIData?,
    val policyStatus: MonitoringPieChartVerticalUIData?,
)
