/*
 * Shortens axis labels by dividing by a power of a thousand and adding a suffix; point values use
 * the default locale's number format.
 */
package com.welvotix.sequispro.android.aep.monitoring.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.NumberFormat

class moneyValueFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return when {
            // Checks run from the largest threshold down, and division truncates: 2500000 gives
            // "2jt", while 999 falls through to "999.0".
            value.toLong() >= 1000000000000L -> "${value.toLong() / 1000000000000L}t"
            value.toLong() >= 1000000000 -> "${value.toLong() / 1000000000}m"
            value.toLong() >= 1000000 -> "${value.toLong() / 1000000}jt"
            value.toLong() >= 1000 -> "${value.toLong() / 1000}rb"
            else -> value.toString()
        }
    }

    override fun getFormattedValue(value: Float): String {
        return NumberFormat.getInstance().format(value)
    }
}
