/*
 * Holds display data for a vertical pie chart: a title, a pie title and a list of Items, each with
 * its colors, name and optional count and percentage.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.ui.graphics.Color

data class MonitoringPieChartVerticalUIData(
    val title: String,
    val pieTitle: String,
    val listItem: List<Item>
) {
    /**
     * clickable defaults to false and data to null, so an Item built without them carries no
     * payload.
     */
    data class Item(
        val mainColor: Color,
        val labelColor: Color,
        val name: String,
        val number: Int?,
        val percentage: Float?,
        val clickable: Boolean = false,
        val data: Any? = null
    )
}
