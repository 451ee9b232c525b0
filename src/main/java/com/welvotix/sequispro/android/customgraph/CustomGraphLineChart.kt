/*
 * Draws one or more data series as a line chart and, optionally, a list with one row per series
 * that shows the selected point's period and value. The chart is an MPAndroidChart LineChart
 * hosted in an AndroidView, and buildLineData turns the payload list into one data set per series.
 * CustomGraphChartSelectionListener reports the tapped position back to the caller, which supplies
 * it again as selectedIndex to fill the rows. selectedValue is a series position: it draws that
 * series' line thicker and shades its row, and tapping a row reports its position through
 * onValueChange. The payload list, graph.lines, the colours and the chart data sets are all
 * matched by list position.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.LineChart
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.ruby.core.util.RegionBranchUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.Utils

@Composable
fun CustomGraphLineChart(
    modifier: Modifier,
    listGetDataTypeResponse: List<GetDataTypeResponse>,
    listGetDataPointResponse: List<GetDataPointResponse>,
    selectedIndex: Int?,
    onSelectDataPointIndex: (Int) -> Unit,
    onSelectDataPointIndexNothing: () -> Unit,
    showRegions: Boolean,
    selectedValue: Int?,
    onValueChange: (Int) -> Unit,
    graph: Graph,
    onClickSeeRegionBranchList: (List<String>, List<String>) -> Unit
) {
    val context = LocalContext.current

    // Types are kept in order of first appearance, so a list whose types run A, B, A gives typeA =
    // A and typeB = B. A position with no type falls back to an empty string.
    val types = listGetDataPointResponse.mapNotNull { it.dataType }.distinct()
    val typeA = types.getOrElse(0) { "" }
    val typeB = types.getOrElse(1) { "" }

    // With no payloads, the 250 dp area shows only the no-data text, and the condition at the
    // region section also hides the rows.
    val isNoData = listGetDataPointResponse.isEmpty()

    Column(modifier = modifier) {
        Column(
            modifier = Modifier
                .height(250.dp)
                .fillMaxWidth()
        ) {
            if (isNoData) {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Text(
                        text = stringResource(R.string.dashboard_no_data),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = SequisProColor.Gray,
                        textAlign = TextAlign.Center,
                        style = SequisProText.BodySmall
                    )
                }
            } else {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The left header labels typeA and the right header labels typeB, matching the
                    // axes that buildLineData assigns to those types.
                    listGetDataTypeResponse.find { it.type == typeA }?.let { dataTypeA ->
                        Text(
                            text = dataTypeA.labels ?: "",
                            modifier = Modifier.weight(1f),
                            color = SequisProColor.Gray,
                            textAlign = TextAlign.Start,
                            style = SequisProText.BodySmall
                        )
                    }
                    listGetDataTypeResponse.find { it.type == typeB }?.let { dataTypeB ->
                        Text(
                            text = dataTypeB.labels ?: "",
                            modifier = Modifier.weight(1f),
                            color = SequisProColor.Gray,
                            textAlign = TextAlign.End,
                            style = SequisProText.BodySmall
                        )
                    }
                }

                // factory creates the chart only once. update runs again on later recompositions,
                // so it replaces the listener and the data to capture the current list and
                // callbacks rather than those from the first composition, and then calls
                // invalidate so the chart redraws.
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    factory = { context ->
                        LineChart(context).apply {
                            setOnChartValueSelectedListener(
                                CustomGraphChartSelectionListener(
                                    listGetDataPointResponse,
                                    onSelectDataPointIndex,
                                    this,
                                    onSelectDataPointIndexNothing
                                )
                            )
                            data = buildLineData(
                                listGetDataPointResponse,
                                listGetDataTypeResponse,
                                typeA,
                                typeB,
                                selectedValue
                            )
                        }
                    },
                    update = { chart ->
                        chart.setOnChartValueSelectedListener(
                            CustomGraphChartSelectionListener(
                                listGetDataPointResponse,
                                onSelectDataPointIndex,
                                chart,
                                onSelectDataPointIndexNothing
                            )
                        )
                        chart.data = buildLineData(
                            listGetDataPointResponse,
                            listGetDataTypeResponse,
                            typeA,
                            typeB,
                            selectedValue
                        )
                        chart.invalidate()
                    }
                )
            }
        }

        // The per-series rows appear only when the caller asks for them and there is at least one
        // series.
        if (showRegions && listGetDataPointResponse.isNotEmpty()) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Divider
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.custom_graph_selected_data_point),
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Charcoal,
                style = SequisProText.HeadingSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // index is the series position, used for the row colour, the matching entry of
                // graph.lines and the comparison with selectedValue.
                listGetDataPointResponse.forEachIndexed { index, dataPointType ->
                    val dataType = listGetDataTypeResponse.find { it.type == dataPointType.dataType }
                    val dataTypeLabel = dataType?.labels ?: ""
                    val periodType = dataPointType.periodType ?: ""
                    val periodVal = dataPointType.period ?: ""
                    // normalPeriod is the last fallback when the period type is unknown or both
                    // reformatting attempts fail.
                    val normalPeriod = CustomGraphUtil.formatPeriodLabel(periodType, periodVal)
                    val enumPeriodType =
                        CustomGraphPeriodType.entries.find { it.code == dataPointType.periodType }
                    // The period text is resolved in up to three steps. First, if the period type
                    // is known and selectedIndex points at an existing point, that point's date is
                    // parsed and reprinted. If this gives null, the series' own period label is
                    // reparsed. If there is still nothing, normalPeriod is used as it is. The
                    // result is always trimmed and upper-cased.
                    val period = (enumPeriodType?.let { payloadPeriodType ->
                        dataPointType.dataPoints?.let { dataPoints ->
                            dataPoints.getOrNull(selectedIndex ?: -1)?.let { dataPoint ->
                                try {
                                    // The first CustomGraphPeriodType entry reads the point's date
                                    // as year-month and prints it as month-name and year. Every
                                    // other entry reads it as a full date and prints the day as
                                    // well.
                                    val formattedPeriodParser = when (payloadPeriodType) {
                                        CustomGraphPeriodType.entries[0] -> {
                                            DateTimeFormat.forPattern("yyyy-MM")
                                        }

                                        else -> {
                                            DateTimeFormat.forPattern("yyyy-MM-dd")
                                        }
                                    }
                                    val monthYear = DateTime.parse(
                                        dataPoint.date,
                                        formattedPeriodParser
                                    )
                                    val formattedPeriodPrinter = when (payloadPeriodType) {
                                        CustomGraphPeriodType.entries[0] -> {
                                            "MMM yyyy"
                                        }

                                        else -> {
                                            "dd MMM YYYY"
                                        }
                                    }
                                    val formattedDate =
                                        monthYear.toString(formattedPeriodPrinter)
                                    formattedDate
                                } catch (e: Exception) {
                                    null
                                }
                            }
                        } ?: try {
                            // No formatted date of the selected point, reformat the period itself
                            val periodParser = when (payloadPeriodType) {
                                CustomGraphPeriodType.entries[0] -> {
                                    "yyyy"
                                }

                                else -> {
                                    "yyyy-MM"
                                }
                            }
                            val periodPrinter = when (payloadPeriodType) {
                                CustomGraphPeriodType.entries[0] -> {
                                    "yyyy"
                                }

                                else -> {
                                    "MMM YYYY"
                                }
                            }
                            // This parse succeeds only when formatPeriodLabel returns text in the
                            // chosen pattern. Any other text throws, the catch returns null, and
                            // normalPeriod is shown instead.
                            DateTime.parse(normalPeriod, DateTimeFormat.forPattern(periodParser))
                                .toString(periodPrinter)
                        } catch (e: Exception) {
                            null
                        }
                    } ?: normalPeriod).trim().uppercase()

                    // The value shows "-" when the series has no points, no point is selected, the
                    // index is past the end or the point's value is null. "currency" is formatted
                    // as IDR, while "number", a missing format and any other format use
                    // formatDecimal.
                    val dataPoint =
                        dataPointType.dataPoints?.let {
                            it.getOrNull(selectedIndex ?: -1)?.let { dataPoint ->
                                dataPoint.value?.let {
                                    val formattedValue =
                                        when (dataPointType.numberFormat ?: "") {
                                            "number" -> {
                                                NumberUtil.formatDecimal(it)
                                            }

                                            "currency" -> {
                                                NumberUtil.formatCurrency(
                                                    number = it,
                                                    currency = Currency.IDR
                                                )
                                            }

                                            else -> {
                                                NumberUtil.formatDecimal(it)
                                            }
                                        }
                                    formattedValue
                                }
                            }
                        } ?: "-"

                    // Regions and branches come from the graph line at the same position as the
                    // series. They are filled only when that line has both lists, and entries
                    // without a name are dropped.
                    var regions: List<String> = emptyList()
                    var branches: List<String> = emptyList()
                    graph.lines?.get(index)?.let { line ->
                        line.regions?.let { lineRegions ->
                            line.branches?.let { lineBranches ->
                                regions = lineRegions.mapNotNull { it.name }
                                branches = lineBranches.mapNotNull { it.name }
                            }
                        }
                    }
                    // Keyed on context, so the same lambda is reused across recompositions while
                    // the context stays the same.
                    val getString = remember(context) {
                        { resId: Int -> context.getString(resId) }
                    }
                    val regionBranchText =
                        RegionBranchUtil.resolveSourceLabel(
                            regions = regions,
                            branches = branches,
                            getString = getString
                        )
                    // onSeeList is null unless hasValidSources accepts the lists, and
                    // DataPointTooltip then hides the link.
                    val isRegionBranchClickable = RegionBranchUtil.hasValidSources(regions, branches)

                    // The row is shaded when selectedValue equals this series position, the same
                    // comparison that thickens the series line in buildLineData.
                    DataPointTooltip(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                if (selectedValue == index) SequisProColor.selectedBackground else Color.Transparent,
                                RectangleShape
                            )
                            .padding(vertical = 6.dp)
                            .clickable {
                                onValueChange(index)
                            },
                        labels = dataTypeLabel,
                        period = period,
                        value = dataPoint,
                        seriesColor = CustomGraphUtil.pickSeriesColor(index),
                        regionBranchText = regionBranchText,
                        onSeeList = if (isRegionBranchClickable) {
                            {
                                onClickSeeRegionBranchList(regions, branches)
                            }
                        } else {
                            null
                        }
                    )
                    // Dividers go only between rows, so none follows the last row.
                    if (index < listGetDataPointResponse.size - 1) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = SequisProColor.Divider
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds one LineDataSet for each payload, in list order. Each point's x is its position within
 * its own series, and its y is its value, with a null value drawn as 0. For example, values [10,
 * null, 7] become (0, 10), (1, 0), (2, 7). The set's position in the list picks its colour and is
 * compared with selectedIndex to choose the line width.
 */
fun buildLineData(
    listDataPoint: List<GetDataPointResponse>,
    listDataType: List<GetDataTypeResponse>,
    typeA: String?,
    typeB: String?,
    selectedIndex: Int?
): LineData {
    val dataSets = ArrayList<LineDataSet>()

    // Counts every payload, including those without points, so it always equals the data set's
    // position in dataSets.
    var index = 0

    listDataPoint.forEach { payload ->
        val points = payload.dataPoints?.mapIndexed { i, dp ->
            Entry(i.toFloat(), (dp.value ?: 0.0).toFloat())
        } ?: emptyList()

        val type = listDataType.find { it.type == payload.dataType }
        val label = type?.labels ?: ""
        val enumPeriodType =
            CustomGraphPeriodType.entries.find { it.code == payload.periodType }
        // The label gets a period suffix: a year for the first CustomGraphPeriodType entry, or
        // month name and year for the others, parsed from payload.period. An unknown period type
        // or a failed parse leaves the suffix empty.
        val appendLabelWithPeriod = enumPeriodType?.let { payloadPeriodType ->
            try {
                val dur = DateTime.parse(
                    payload.period,
                    DateTimeFormat.forPattern(
                        when (payloadPeriodType) {
                            CustomGraphPeriodType.entries[0] -> {
                                "YYYY"
                            }

                            else -> {
                                "YYYY-MM"
                            }
                        }
                    )
                )
                dur.toString(
                    when (payloadPeriodType) {
                        CustomGraphPeriodType.entries[0] -> {
                            "YYYY"
                        }

                        else -> {
                            "MMM YYYY"
                        }
                    }
                )
            } catch (e: Exception) {
                ""
            }
        } ?: ""
        // trim removes the trailing space left when the suffix is empty.
        val getLabel = "$label $appendLabelWithPeriod".trim().uppercase()

        val ds = LineDataSet(points, getLabel).apply {
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            // Highlights set by the selection listener are recorded but draw no indicator lines.
            setDrawHighlightIndicators(false)
            // Series of typeA go on the left axis and series of typeB on the right. Any type
            // after the first two also goes on the left.
            setAxisDependency(if (payload.dataType == typeA) {
                YAxis.AxisDependency.LEFT
            } else if (payload.dataType == typeB) {
                YAxis.AxisDependency.RIGHT
            } else {
                YAxis.AxisDependency.LEFT
            })
            setColor(CustomGraphUtil.pickSeriesColor(index).toArgb())
            setDrawCircles(false)
            // The selected line is drawn thicker; the width is kept within 0..10 before conversion
            var width = if (selectedIndex == index) 4f else 1.5f
            if (width < 0f) {
                width = 0f
            }
            if (width > 10f) {
                width = 10f
            }
            lineWidth = Utils.convertDpToPixel(width)
            setFillAlpha(65)
            setFillColor(android.graphics.Color.rgb(51, 181, 229))
            setDrawValues(false)
        }
        dataSets.add(ds)
        index += 1
    }

    // Values are turned off on each set and again on the whole data, so no numbers are drawn
    // beside the points.
    val lineData = LineData(dataSets)
    lineData.setDrawValues(false)
    return lineData
}

/**
 * Shows one series row. The top line holds the region or branch text and an optional see-list
 * link. Below it, the label and period are stacked on the left and the value is right-aligned in
 * the remaining width. All text except the value is upper-cased here.
 */
@Composable
fun DataPointTooltip(
    modifier: Modifier,
    labels: String,
    period: String,
    value: String,
    seriesColor: Color,
    regionBranchText: String,
    onSeeList: (() -> Unit)?
) {
    // IntrinsicSize.Min gives the row the height of its text content, so the colour bar's
    // fillMaxHeight matches that height instead of growing without bound.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .padding(end = 8.dp)
    ) {
        // Colour bar of the series
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(6.dp)
                .padding(vertical = 6.dp)
                .background(seriesColor, RectangleShape)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = regionBranchText.uppercase(),
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    style = SequisProText.BodySmall
                )
                // The link has its own clickable, separate from the row's clickable that the
                // caller passes in through modifier.
                if (onSeeList != null) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.see_list),
                        modifier = Modifier.clickable(onClick = onSeeList),
                        color = SequisProColor.Blue,
                        textAlign = TextAlign.End,
                        style = SequisProText.BodySmall
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text(
                        text = labels.uppercase(),
                        color = SequisProColor.Charcoal,
                        style = SequisProText.BodySmall
                    )
                    Text(
                        text = period.uppercase(),
                        color = SequisProColor.Gray,
                        style = SequisProText.BodySmall
                    )
                }
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = value,
                    modifier = Modifier.weight(1f),
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.End,
                    style = SequisProText.HeadingSmall
                )
            }
        }
    }
}
