/*
 * Display data for an online lead-conversion view: a header number and title, optional column
 * items, and bar rows with circle and label colours, name, count and percentage, where the numbers
 * may be null.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.graphics.Color

data class SalesMonitoringOnlineLeadConversionUIData(
    val headerNumber: Int?,
    val headerTitle: String,
    val listColumnItem: List<ColumnItem>?,
    val listRawBarItem: List<RawBarItem>
) {
    data class ColumnItem(
        val title: String,
        val number: Int?
    )

    data class RawBarItem(
        val circleColor: Color,
        val labelColor: Color,
        val name: String,
        val number: Int?,
        val percentage: Float?
    )
}
