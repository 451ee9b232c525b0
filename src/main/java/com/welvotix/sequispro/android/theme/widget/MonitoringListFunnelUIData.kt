/*
 * A titled list of funnel steps with hint text; hintDrawableId defaults to a fixed resource id.
 */
package com.welvotix.sequispro.android.theme.widget

data class MonitoringListFunnelUIData(
    val title: String,
    val hintDrawableId: Int = 2131231143,
    val hintTitle: String,
    val hintSubtitle: String,
    val listMonitoringFunnelUIData: List<MonitoringFunnelUIData>
)
