/*
 * One pie chart: a title and its slice items, each with circle and label colors.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.ui.graphics.Color

data class MonitoringPieChartUIData(
    val title: String,
    val listItem: List<Item>
) {
    /**
     * clickable defaults to false; data is an untyped payload the caller must cast.
     */
    data class Item(
        val circleColor: Color,
        val labelColor: Color,
        val name: String,
        val number: Int?,
        val percentage: Float?,
        val clickable: Boolean = false,
        val data: Any? = null
    )

}
