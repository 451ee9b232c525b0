/*
 * Builds a configured MPAndroidChart LineChart from a Context. It limits interaction to tap and
 * drag highlighting, with dragging, scaling and pinch zoom off, and sets a marker with one colour
 * per series. Both y axes are styled alike. It then loads the series data and, when minPointCount
 * is given, passes per-series entries built from it to g.
 */
package com.welvotix.sequispro.android.customgraph

import android.content.Context

import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.charts.LineChart
import com.welvotix.sequispro.android.core.entity.GraphLineFormatter
import com.welvotix.sequispro.android.theme.SequisProColor

class CustomGraphLineChartFactory(
    val series: List<GetDataPointResponse>,
    val legendNames: List<String>,
    val minPointCount: Int?,
    val onPointSelected: (Int) -> Unit,
    val onSelectionReset: () -> Unit,
    val colors: List<String>,
    val leftAxisLabel: String?,
    val rightAxisLabel: String?,
    val yAxisMax: Int?,
) : (Context) -> LineChart {
    override fun invoke(context: Context): LineChart {
        return LineChart(context).apply {
            description.isEnabled = false
            setTouchEnabled(true)
            setExtraBottomOffset(16f)
            setHighlightPerTapEnabled(true)
            dragDecelerationFrictionCoef = 0.9f
            setDragEnabled(false)
            setDrawMarkers(true)
            // One colour per series index, chosen by pickSeriesColor, so the marker's colours line
            // up with dataset order.
            val markerColors = series.indices.map { CustomGraphUtil.pickSeriesColor(it).toArgb() }
            marker = CustomGraphMarkerView(context, markerColors)
            setOnChartValueSelectedListener(
                CustomGraphValueSelectedListener(
                    series = series,
                    onPointSelected = onPointSelected,
                    chart = this,
                    onSelectionReset = onSelectionReset,
                )
            )
            setScaleEnabled(false)
            setDrawGridBackground(false)
            setHighlightPerDragEnabled(true)
            setPinchZoom(false)
            legend.isEnabled = false
            xAxis.isEnabled = false

            axisLeft.apply {
                E = true
                textColor = SequisProColor.Charcoal.toArgb()
                a()
                typeface = ResourcesCompat.getFont(context, R.font.font_manrope_medium)
                L = 24f
                f(0f)
                s = false
                t = false
                q = true
                valueFormatter = GraphLineFormatter()
            }

            // The right axis shows only when neither legendNames nor series has exactly one entry:
            // with two series and two names it shows, with one series it is hidden.
            val hideRightAxis = legendNames.size == 1 || series.size == 1

            // Configured the same as the left axis apart from isEnabled and q.
            axisRight.apply {
                isEnabled = !hideRightAxis
                E = true
                textColor = SequisProColor.Charcoal.toArgb()
                a()
                typeface = ResourcesCompat.getFont(context, R.font.font_manrope_medium)
                L = 24f
                f(0f)
                s = false
                t = false
                q = false
                valueFormatter = GraphLineFormatter()
            }

            data = buildLineData(
                series = series,
                legendNames = colors,
                leftAxisLabel = leftAxisLabel,
                rightAxisLabel = rightAxisLabel,
                yAxisMax = yAxisMax,
            )

            // Series with null dataPoints count as zero points, and only series with more than
            // minCount points get an entry: minCount 3 with sizes 5 and 2 gives one entry, for
            // index 0.
            minPointCount?.let { minCount ->
                val points = series.indices
                    .filter { (series[it].dataPoints?.size ?: 0) > minCount }
                    .map { dataSetIndex -> t5.d_2(dataSetIndex, minCount) }
                    .toTypedArray()
                g(points)
            }
        }
    }
}
