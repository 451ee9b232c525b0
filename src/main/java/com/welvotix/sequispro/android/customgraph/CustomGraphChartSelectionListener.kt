package com.welvotix.sequispro.android.customgraph

import com.github.mikephil.charting.charts.LineChart
import r5.m_2
import t5.d_2

class CustomGraphChartSelectionListener(
    private val selectedLineIndices: List<GetDataPointResponse>,
    private val onSelectDataPointIndex: (Int) -> Unit,
    private val chart: LineChart,
    private val onSelectNothing: () -> Unit
) : w5.d_2 {
    override fun a(e: m_2?, h: d_2?) {
        ca.d_2.a.b("onValueSelected e=$e h=$h")
        if (e != null) {
            // Only series with more points than e.b() are highlighted, so a shorter series is
            // skipped rather than given an index past its end.
            val selectedLineIndices = (selectedLineIndices.indices).filter {
                e.b() < (selectedLineIndices[it].dataPoints?.size ?: 0)
            }
            val listHighlight = selectedLineIndices.map {
                d_2(it, e.b())
            }.toTypedArray()
            chart.g(listHighlight)
            onSelectDataPointIndex.invoke(e.b().toInt())
        }
    }

    override fun b() {
        onSelectNothing()
    }
}
