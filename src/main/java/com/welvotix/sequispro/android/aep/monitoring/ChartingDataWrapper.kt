/*
 * Tags a ChartingData state with the chart it belongs to, or stands alone as a separator row.
 */
package com.welvotix.sequispro.android.aep.monitoring

sealed class ChartingDataWrapper {
    data class MonitoringChart(val data: ChartingData): ChartingDataWrapper()
    data class ProductivityChart(val data: ChartingData): ChartingDataWrapper()
    object Separator : ChartingDataWrapper()
}
