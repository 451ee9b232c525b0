/*
 * A titled group of pie charts, each holding its own items.
 */
package com.welvotix.sequispro.android.theme.widget

data class MonitoringListPieChartUIData(
    val title: String,
    val listMonitoringPieChartUIData: List<MonitoringPieChartUIData>
)
