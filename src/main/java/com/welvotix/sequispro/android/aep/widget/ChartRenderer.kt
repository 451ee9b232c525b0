package com.welvotix.sequispro.android.aep.widget

import com.github.mikephil.charting.charts.LineChart
import com.welvotix.sequispro.android.aep.monitoring.chart.ChartMarker
import com.welvotix.sequispro.android.core.util.NumberUtil
import q5.a_2
import r5.n_2
import s5.c_2
import kotlin.math.ceil
import kotlin.math.min

/**
 * Values assigned to chart and axis members are explained by what they compute, not by those
 * members.
 */
object ChartRenderer {

    fun formatChart(data: n_2, xData: MutableList<String>, chart: LineChart, values: MutableList<*>, yData: List<Float>) {
        data.i()
        chart.data = data
        chart.legend.v = true
        chart.setPinchZoom(false)
        chart.setScaleEnabled(false)
        val xAxis = chart.xAxis
        xAxis.s = false
        val yAxis = chart.axisRight
        yAxis.u = false
        val desc = chart.description
        desc.a = false
        chart.xAxis.E = 2
        chart.xAxis.D = true
        chart.xAxis.g = object: c_2() {
            override fun getAxisLabel(value: Float, axis: a_2?): String {
                // Negative or past-the-end positions get an empty label, and fractions round up:
                // 2.3 with five labels shows xData[3].
                return try {
                    if (value < 0) {
                        ""
                    } else if (value.toInt() > (xData.size - 1)) {
                        ""
                    } else {
                        xData[min(ceil(value).toInt(), (xData.size - 1))]
                    }
                }
                catch (e: Exception) { "" }
            }
        }
        // Held between 2 and 25 whatever the list size, so 1 entry gives 2 and 40 entries give 25.
        chart.xAxis.o = min(xData.size.coerceAtLeast(2), 25).coerceAtLeast(2)
        chart.xAxis.r = xData.size > 1
        chart.xAxis.f(0F)
        chart.xAxis.e((xData.size - 1).toFloat())

        chart.axisLeft.g = object: c_2() {
            override fun getAxisLabel(value: Float, axis: a_2?): String {
                val v = value.toInt()
                var label = ""
                // Integer division truncates, so 1500 shows 1rb and 2500000 shows 2jt.
                label = if (v >= 1000000000000 ) "${v / 1000000000000}t"
                    else if (v >= 1000000000) "${v / 1000000000}m"
                    else if (v >= 1000000) "${v / 1000000}jt"
                    else if (v >= 1000) "${v / 1000}rb"
                    else if ((value.toDouble() * 10000).toInt() % 10000 > 0) "${NumberUtil.formatDecimal(value.toDouble(), 1)}"
                    else "$v"
                return label
            }
        }

        chart.axisLeft.p = 1f
        chart.axisLeft.q = true
        // Pads each end by 0.1, so an empty list gives the range -0.1 to 0.1.
        chart.axisLeft.f((yData.minOrNull() ?: 0f) - 0.1f)
        chart.axisLeft.e((yData.maxOrNull() ?: 0f) + 0.1f)
        chart.axisLeft.o = min(yData.size.coerceAtLeast(2), 25).coerceAtLeast(2)
        chart.axisLeft.r = false
        chart.axisLeft.s = false

        val mv = ChartMarker(chart.context, values)
        mv.setChartView(chart)
        chart.marker = mv
    }
}
