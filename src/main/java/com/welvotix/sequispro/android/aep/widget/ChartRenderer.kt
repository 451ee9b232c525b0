/*
 * Configures a line chart: it attaches the data, turns off zoom, grid lines, right-axis labels and
 * the description, maps x positions to the given label strings, shortens large y values, and fits
 * both axes to the data. Every setting goes straight onto the passed chart, so a later call
 * replaces the earlier formatters and ranges.
 */
package com.welvotix.sequispro.android.aep.widget

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.welvotix.sequispro.android.aep.monitoring.chart.ChartMarker
import com.welvotix.sequispro.android.core.util.NumberUtil
import kotlin.math.ceil
import kotlin.math.min

object ChartRenderer {

    fun formatChart(data: LineData, xData: List<String>, chart: LineChart, values: List<LineDataSet>, yData: List<Float>) {
        chart.data = data
        chart.legend.setWordWrapEnabled(true)
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        val xAxis = chart.xAxis
        xAxis.setDrawGridLines(false)
        val yAxis = chart.axisRight
        yAxis.setDrawLabels(false)
        val desc = chart.description
        desc.isEnabled = false
        chart.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        chart.xAxis.setAvoidFirstLastClipping(true)
        chart.xAxis.valueFormatter = object: ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return try {
                    // A position before 0 or past the last label gives an empty string, and any
                    // lookup error is swallowed the same way.
                    if (value < 0) {
                        ""
                    } else if (value.toInt() > (xData.size - 1)) {
                        ""
                    } else {
                        // Fractional positions round up, capped at the last index, so with 5
                        // labels 1.3 shows xData[2] and 3.6 shows xData[4].
                        xData[min(ceil(value).toInt(), (xData.size - 1))]
                    }
                }
                catch (e: Exception) { "" }
            }
        }
        // Asks for 2 to 25 labels (40 labels gives 25) and forces that exact count only when there
        // is more than one label.
        chart.xAxis.setLabelCount(min(xData.size.coerceAtLeast(2), 25).coerceAtLeast(2), xData.size > 1)
        chart.xAxis.setAxisMinimum(0F)
        chart.xAxis.setAxisMaximum((xData.size - 1).toFloat())

        chart.axisLeft.valueFormatter = object: ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                val v = value.toInt()
                var label = ""
                // Values of 1000 and up are divided down and given a short suffix. Smaller values
                // with a fraction show one decimal: 2.5 gives 25000 % 10000 = 5000, so it prints
                // with one decimal.
                label = if (v >= 1000000000000 ) "${v / 1000000000000}t"
                    else if (v >= 1000000000) "${v / 1000000000}m"
                    else if (v >= 1000000) "${v / 1000000}jt"
                    else if (v >= 1000) "${v / 1000}rb"
                    else if ((value.toDouble() * 10000).toInt() % 10000 > 0) "${NumberUtil.formatDecimal(value.toDouble(), 1)}"
                    else "$v"
                return label
            }
        }

        chart.axisLeft.setGranularity(1f)
        chart.axisLeft.setGranularityEnabled(true)
        // A 0.1 margin keeps the lowest and highest points off the axis edges, and empty yData
        // gives a range of -0.1 to 0.1.
        chart.axisLeft.setAxisMinimum((yData.minOrNull() ?: 0f) - 0.1f)
        chart.axisLeft.setAxisMaximum((yData.maxOrNull() ?: 0f) + 0.1f)
        chart.axisLeft.setLabelCount(min(yData.size.coerceAtLeast(2), 25).coerceAtLeast(2), false)
        chart.axisLeft.setDrawGridLines(false)

        val mv = ChartMarker(chart.context, values)
        mv.setChartView(chart)
        chart.marker = mv
    }
}
