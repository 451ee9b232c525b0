/*
 * Renders a monitoring summary card: a full-width title band, a fixed-size MPAndroidChart donut on
 * the left and a column of legend rows on the right. ComposeMonitoringPieChart lays out the card
 * and hosts the chart through AndroidView. It calls createPieChart once to build the view and
 * again on each update to rebuild the slice data. Each entry of listItem drives one slice and one
 * ComposeMonitoringPieChartItem row, in the same order, so a row's dot color matches its slice.
 * Row taps go to the optional MonitoringPieChartCallback, while the chart itself ignores taps.
 */
package com.welvotix.sequispro.android.theme.widget

import android.content.Context
import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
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
 * Lays out the card from monitoringPieChartUIData and hands the same callback to every row, so
 * passing null leaves all rows inert on tap.
 */
@Composable
fun ComposeMonitoringPieChart(
    modifier: Modifier,
    monitoringPieChartUIData: MonitoringPieChartUIData,
    callback: MonitoringPieChartCallback?
) {
    ConstraintLayout(
        modifier = modifier
    ) {
        val card = createRef()

        // The card spans the parent's full width, with a transparent body and a 1dp SurfaceGray
        // border matching the title band's color.
        OutlinedCard(
            modifier = Modifier.constrainAs(card) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = ComposeColor.Transparent
            ),
            border = BorderStroke(
                width = 1.dp,
                color = SequisProColor.SurfaceGray
            )
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The chart and the list both sit 16dp below the title. The list's start follows
                // the chart's end, so the list takes whatever width is left after the 94dp chart
                // and its margins.
                val (title, chart, list) = createRefs()

                // The background is applied before the padding, so the gray band also covers the
                // 16dp padding around the text.
                Text(
                    text = monitoringPieChartUIData.title,
                    style = SequisProText.HeadingMedium,
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                        .background(SequisProColor.SurfaceGray, RectangleShape)
                        .padding(16.dp)
                )

                // The factory builds the chart from the data passed in when the view is first
                // created. The update block replaces the slices whenever the data changes.
                AndroidView(
                    factory = { createPieChart(context = it, data = monitoringPieChartUIData) },
                    update = {
                        it.setData(createPieChart(context = it.context, data = monitoringPieChartUIData).data)
                        it.invalidate()
                    },
                    modifier = Modifier.constrainAs(chart) {
                        // The chart is pinned to the left at a fixed 94dp square, 16dp from the
                        // title, the card's start and the card's bottom.
                        top.linkTo(title.bottom, margin = 16.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    }
                        .size(94.dp)
                )

                Column(
                    modifier = Modifier.constrainAs(list) {
                        top.linkTo(title.bottom, margin = 16.dp)
                        start.linkTo(chart.end, margin = 22.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Rows follow listItem order, which is the same order createPieChart uses for
                    // slices and colors.
                    monitoringPieChartUIData.listItem.forEachIndexed { index, item ->
                        ComposeMonitoringPieChartItem(
                            modifier = Modifier.fillMaxWidth(),
                            item = item,
                            callback = callback
                        )

                        // A separator goes only between rows: 8dp of space, a 1dp gray line and
                        // another 8dp of space, 17dp in all. Three items give two separators,
                        // while one item or none gives no separator.
                        if (index < monitoringPieChartUIData.listItem.size - 1) {
                            Divider(
                                thickness = 8.dp,
                                color = ComposeColor.Transparent
                            )

                            Divider(
                                thickness = 1.dp,
                                color = SequisProColor.SurfaceGray
                            )

                            Divider(
                                thickness = 8.dp,
                                color = ComposeColor.Transparent
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one legend row: a colored dot, the name, the formatted number and an optional percentage
 * tag, plus a trailing icon only when the item is clickable.
 */
@Composable
fun ComposeMonitoringPieChartItem(
    modifier: Modifier,
    item: MonitoringPieChartUIData.Item,
    callback: MonitoringPieChartCallback?
) {
    // A clickable item's whole row takes the tap. With a null callback a click does nothing.
    ConstraintLayout(
        modifier = modifier.clickable(
            enabled = item.clickable,
            onClick = {
                callback?.onItemSelected(item)
            }
        )
    ) {
        val (dot, label, icon, value, tag) = createRefs()

        val numberUtil = NumberUtil
        // The 8dp dot is centered vertically on the name label and uses circleColor, the same
        // color the item's slice receives in createPieChart.
        Box(
            modifier = Modifier.constrainAs(dot) {
                top.linkTo(label.top)
                bottom.linkTo(label.bottom)
                start.linkTo(parent.start)
            }
                .size(8.dp)
                .clip(CircleShape)
                .background(item.circleColor, RectangleShape)
        )
        Text(
            text = item.name,
            style = SequisProText.CaptionSmall,
            color = SequisProColor.Gray,
            textAlign = TextAlign.Start,
            modifier = Modifier.constrainAs(label) {
                top.linkTo(parent.top)
                start.linkTo(dot.end, margin = 4.dp)
                // The label stops at the icon only when the icon is composed. A non-clickable row
                // has no icon, so its label runs to the parent's end.
                end.linkTo(if (item.clickable) icon.start else parent.end)
                width = Dimension.fillToConstraints
            }
        )
        // The count is shown with no decimals. A null number is not formatted, and null is passed
        // to orDash instead.
        Text(
            text = orDash(item.number?.let { numberUtil.formatDecimal(it.toDouble(), 0) }),
            style = SequisProText.BodySmall,
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Start,
            modifier = Modifier.constrainAs(value) {
                top.linkTo(label.bottom)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            }
        )
        // The tag appears only when percentage is non-null. It shows one decimal place followed by
        // a percent sign and sits 4dp after the value text.
        item.percentage?.let {
            ComposeButtonTag(
                text = "${numberUtil.formatDecimal(it.toDouble(), 1)}%",
                color = item.labelColor,
                modifier = Modifier.constrainAs(tag) {
                    top.linkTo(label.bottom)
                    start.linkTo(value.end, margin = 4.dp)
                    bottom.linkTo(parent.bottom)
                }
            )
        }

        // The icon uses the same condition that enables the click and narrows the label, so all
        // three stay in step.
        if (item.clickable) {
            Icon(
                painter = painterResource(id = 2131231043),
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                    .size(16.dp),
                tint = SequisProColor.Gray
            )
        }
    }
}

/**
 * Builds a fully configured PieChart whose slices come from data.listItem. The AndroidView factory
 * uses the whole view, while the update block keeps only its data.
 */
private fun createPieChart(
    context: Context,
    data: MonitoringPieChartUIData
): PieChart {
    val chart = PieChart(context)

    chart.setUsePercentValues(true)
    chart.description.isEnabled = false

    chart.dragDecelerationFrictionCoef = 0.95f
    chart.dragDecelerationFrictionCoef = 0.95f

    chart.isDrawHoleEnabled = true
    chart.setHoleColor(android.graphics.Color.WHITE)

    chart.setTransparentCircleColor(android.graphics.Color.WHITE)
    chart.setTransparentCircleAlpha(110)

    // The hole covers 70 percent of the radius, so the chart draws as a ring around a white
    // center.
    chart.holeRadius = 70f
    chart.transparentCircleRadius = 0f

    // Rotation and per-tap highlighting are off and any existing highlight is cleared, so the
    // donut stays static and only the legend rows react to taps.
    chart.isRotationEnabled = false
    chart.setHighlightPerTapEnabled(false)

    chart.legend.isEnabled = false

    chart.highlightValues(null)

    // Null counts as zero here. Because all returns true on an empty list, both an empty list and
    // all-zero items take the placeholder branch; for example, numbers null and 0 give the gray
    // ring.
    val isAllZero = data.listItem.all {
        (it.number ?: 0) == 0
    }
    if (isAllZero) {
        // Nothing to show: draw one full gray slice as a placeholder ring
        val entries = ArrayList<PieEntry>()
        // A single entry fills the whole circle.
        entries.add(PieEntry(100f))

        val dataSet = PieDataSet(entries, null)
        dataSet.setDrawValues(false)
        dataSet.setDrawIcons(false)
        // Compose colors hold each channel as a float from 0 to 1, but PieDataSet needs a packed
        // ARGB int. Each channel is therefore multiplied by 255 and truncated, so 0.5 becomes 127.
        dataSet.color = android.graphics.Color.argb(
            ((SequisProColor.SurfaceGray.alpha * 255).toInt()),
            ((SequisProColor.SurfaceGray.red * 255).toInt()),
            ((SequisProColor.SurfaceGray.green * 255).toInt()),
            ((SequisProColor.SurfaceGray.blue * 255).toInt())
        )

        val pieData = PieData(dataSet)

        chart.setData(pieData)
    } else {
        val entries = ArrayList<PieEntry>()
        // One entry is added per item, with null taken as 0. For example, numbers 30, null and 10
        // give entries 30, 0 and 10, drawn as 270, 0 and 90 degrees of the ring.
        data.listItem
            .forEach { item ->
                entries.add(
                    PieEntry(
                        (item.number ?: 0).toFloat()
                    )
                )
            }

        val dataSet = PieDataSet(entries, null)
        dataSet.setDrawValues(false)
        dataSet.setDrawIcons(false)
        val colors = ArrayList<Int>()
        // Colors are built in the same item order as the entries, so the slice at index i gets
        // item i's circleColor, converted the same way as the placeholder color.
        data.listItem
            .forEach { item ->
                val composeColor = item.circleColor
                val androidColor = android.graphics.Color.argb(
                    (composeColor.alpha * 255).toInt(),
                    (composeColor.red * 255).toInt(),
                    (composeColor.green * 255).toInt(),
                    (composeColor.blue * 255).toInt()
                )
                colors.add(androidColor)

            }
        dataSet.colors = colors

        val pieData = PieData(dataSet)

        chart.setData(pieData)
    }

    return chart
}
