/*
 * Renders a titled monitoring card with a donut chart, a total over the chart's centre and one row
 * per item below it. The chart is an MPAndroidChart PieChart hosted through AndroidView. The main
 * composable reads data.listItem three times: for slice entries and colors, for the summed total,
 * and for the rows. All three therefore follow the same item order. Each row is drawn by the
 * second composable from its own item. A null number counts as zero in the chart and in the total,
 * while a row passes it to orDash.
 */
package com.welvotix.sequispro.android.theme.widget

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * Lays out the title, chart block and rows in one centered column. It keeps no remembered state,
 * so every recomposition reads data afresh.
 */
@Composable
fun ComposeMonitoringPieChartVertical(
    modifier: Modifier,
    data: MonitoringPieChartVerticalUIData
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = data.title,
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Start,
            style = SequisProText.HeadingMedium
        )

        // A transparent Divider serves as a fixed 16dp vertical gap, here and after the chart.
        Divider(modifier = Modifier.fillMaxWidth(), thickness = 16.dp, color = Color.Transparent)

        // Plain number in dp that sets both the chart box height and the width of the centre text
        // column, so changing it resizes both together.
        val chartHeight = 200
        ConstraintLayout(
            modifier = Modifier.height(chartHeight.dp),
        ) {
            // One reference for the chart view and one for the text column laid over it.
            val (chart, number) = createRefs()
            // The factory runs only when the view is first created, and the update block runs on
            // each recomposition. The slices therefore reflect the current data.
            AndroidView(
                factory = { context: Context ->
                    val pieChart = PieChart(context)
                    pieChart.setUsePercentValues(true)
                    pieChart.description.isEnabled = false
                    pieChart.dragDecelerationFrictionCoef = 0.95f
                    pieChart.dragDecelerationFrictionCoef = 0.95f
                    pieChart.isDrawHoleEnabled = true
                    pieChart.setHoleColor(android.graphics.Color.WHITE)
                    pieChart.setTransparentCircleColor(android.graphics.Color.WHITE)
                    pieChart.setTransparentCircleAlpha(110)
                    pieChart.holeRadius = 70f
                    pieChart.transparentCircleRadius = 0f
                    pieChart.isRotationEnabled = false
                    pieChart.isHighlightPerTapEnabled = false
                    pieChart.legend.isEnabled = false
                    pieChart.highlightValues(null)
                    pieChart
                },
                update = { pieChart: PieChart ->
                    // Show a single placeholder slice when every value is zero
                    val isAllZero = data.listItem.all { (it.number ?: 0) == 0 }
                    val pieData = if (isAllZero) {
                        // An empty list also lands here, since all() is true for no items. A
                        // single 100 entry fills the whole ring in SurfaceGray, so a zero total still
                        // draws a complete grey ring instead of no slices.
                        val dataSet = PieDataSet(listOf(PieEntry(100f)), "")
                        dataSet.setDrawIcons(false)
                        // With values and icons off, the placeholder ring has no label on it.
                        dataSet.setDrawValues(false)
                        val emptyColor = SequisProColor.SurfaceGray
                        // Compose Color channels are floats from 0 to 1, and the chart takes an
                        // Int color. Each channel is scaled by 255 and truncated, so 0.5 becomes
                        // 127.
                        dataSet.color = android.graphics.Color.argb(
                            (emptyColor.alpha * 255f).toInt(),
                            (emptyColor.red * 255f).toInt(),
                            (emptyColor.green * 255f).toInt(),
                            (emptyColor.blue * 255f).toInt()
                        )
                        PieData(dataSet)
                    } else {
                        // A null number becomes a zero-sized entry. Slice angles follow the
                        // values, so numbers 30 and 10 give arcs of 270 and 90 degrees.
                        val dataItems = data.listItem.map { PieEntry((it.number ?: 0).toFloat()) }
                        val dataSet = PieDataSet(dataItems, "")
                        dataSet.setDrawIcons(false)
                        dataSet.setDrawValues(false)
                        // Uses the same float-to-Int channel conversion as the placeholder color,
                        // once per item.
                        val colorList = data.listItem.map {
                            val color = it.mainColor
                            android.graphics.Color.argb(
                                (color.alpha * 255f).toInt(),
                                (color.red * 255f).toInt(),
                                (color.green * 255f).toInt(),
                                (color.blue * 255f).toInt()
                            )
                        }
                        // Colors pair with entries by index, so slice i takes the color of
                        // items[i]. Both lists are mapped from data.listItem in the same order.
                        dataSet.colors = colorList.toMutableList()
                        PieData(dataSet)
                    }
                    pieChart.data = pieData
                    pieChart.invalidate()
                },
                modifier = Modifier.constrainAs(chart) {
                    // Linking all four edges with fillToConstraints makes the chart fill the
                    // chartHeight-high box.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                    width = Dimension.fillToConstraints
                },
            )
            // Constrained to all four parent edges, this column sits centered over the chart. With
            // chartHeight 200 its width is 200 * 0.7 - 20 = 120dp, narrower than the chart.
            Column(
                modifier = Modifier
                    .constrainAs(number) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .width((chartHeight * 0.7f - 20).dp),
            ) {
                // Nulls count as zero, and an empty list sums to 0, which matches the all-zero
                // placeholder ring.
                val sum = data.listItem.sumOf { it.number ?: 0 }
                // A single line with an ellipsis keeps a long formatted total inside the 120dp
                // column instead of wrapping.
                Text(
                    text = NumberUtil.formatNumber(sum, 0),
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.HeadingLarge
                )
                // The caption is cut to one line so the two texts stay a fixed height over the
                // chart.
                Text(
                    text = data.pieTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = SequisProColor.Gray,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = SequisProText.HeadingSmall
                )
            }
        }

        Divider(modifier = Modifier.fillMaxWidth(), thickness = 16.dp, color = Color.Transparent)

        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Rows follow listItem order, so row i lines up with slice i and its color.
            data.listItem.forEachIndexed { index, item ->
                ComposeMonitoringPieChartVerticalItem(
                    modifier = Modifier.fillMaxWidth(),
                    item = item
                )
                // Separators go only between rows, so n items get n - 1 of them. Each separator is
                // a 6dp gap, a 1dp grey line and another 6dp gap, 13dp in all.
                if (index < data.listItem.size - 1) {
                    Divider(thickness = 6.dp, color = Color.Transparent)
                    Divider(thickness = 1.dp, color = SequisProColor.SurfaceGray)
                    Divider(thickness = 6.dp, color = Color.Transparent)
                }
            }
        }
    }
}

/**
 * Draws one row with a color bar on the left, the name and percentage tag stacked beside it, and
 * the number on the right.
 */
@Composable fun ComposeMonitoringPieChartVerticalItem(
    modifier: Modifier,
    item: MonitoringPieChartVerticalUIData.Item
) {
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (iconColor, name, percent, value) = createRefs()
        // The bar links top and bottom with fillToConstraints, so it spans the full row height,
        // including the tag below the name.
        Box(modifier = Modifier
            .constrainAs(iconColor) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            }
            .width(6.dp)
            .background(item.mainColor))

        // The name's width is fixed by the space between the bar plus 16dp and the start of the
        // value. A long name wraps within that space rather than running under the number.
        Text(text = item.name, modifier = Modifier
            .constrainAs(name) {
                top.linkTo(parent.top)
                start.linkTo(iconColor.end, 16.dp)
                end.linkTo(value.start)
                width = Dimension.fillToConstraints
            }, color = SequisProColor.Gray, textAlign = TextAlign.Start, style = SequisProText.HeadingSmall)

        // A null number skips formatting and reaches orDash as null.
        Text(text = (item.number?.let { NumberUtil.formatNumber(it, 0) }).orDash(), modifier = Modifier
            .constrainAs(value) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }, color = SequisProColor.Charcoal, textAlign = TextAlign.Start, style = SequisProText.HeadingSmall)

        // A missing percentage is formatted as 0 with one fraction digit and a percent sign.
        val percentage = item.percentage ?: 0f
        // The tag hangs below the name and shares its 16dp start offset from the bar.
        ComposeButtonTag(
            Modifier.constrainAs(percent) {
                top.linkTo(name.bottom)
                start.linkTo(iconColor.end, 16.dp)
            },
            "${NumberUtil.formatNumber(percentage, 1)}%",
            item.labelColor
        )
    }
}
