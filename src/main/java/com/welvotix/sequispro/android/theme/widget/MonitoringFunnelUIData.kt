/*
 * One funnel step: an icon resource, a label, and a nullable count and percentage.
 */
package com.welvotix.sequispro.android.theme.widget

data class MonitoringFunnelUIData(
    val drawableId: Int,
    val title: String,
    val number: Int?,
    val percentage: Float?
)
