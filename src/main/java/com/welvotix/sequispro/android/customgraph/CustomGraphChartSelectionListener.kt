/*
 * Passes chart taps back to the caller. When a point is picked, every series long enough to have a
 * point at that x is highlighted together, and the x position is then reported as an index.
 * Clearing the selection calls the nothing-selected callback.
 */
package com.welvotix.sequispro.android.customgraph

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import timber.log.Timber

class CustomGraphChartSelectionListener(
    private val selectedLineIndices: List<GetDataPointResponse>,
    private val onSelectDataPointIndex: (Int) -> Unit,
    private val chart: LineChart,
    private val onSelectNothing: () -> Unit
) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        Timber.d("onValueSelected e=$e h=$h")
        if (e != null) {
            // Only series with more points than e.x are highlighted, so a shorter series is
            // skipped rather than given an index past its end.
            val selectedLineIndices = (selectedLineIndices.indices).filter {
                e.x < (selectedLineIndices[it].dataPoints?.size ?: 0)
            }
            val listHighlight = selectedLineIndices.map {
                Highlight(e.x, it, -1)
            }.toTypedArray()
            chart.highlightValues(listHighlight)
            // buildLineData sets x to the point's position within its series, so the truncated
            // float is the data-point index; for example, x = 3.0 reports 3.
            onSelectDataPointIndex.invoke(e.x.toInt())
        }
    }

    override fun onNothingSelected() {
        onSelectNothing()
    }
}
