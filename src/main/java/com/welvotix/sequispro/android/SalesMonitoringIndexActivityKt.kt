/*
 * Renders a sales-monitoring card for online lead conversion from one
 * SalesMonitoringOnlineLeadConversionUIData. The card has a heading, a bordered header box, an
 * optional list of title/number rows, a horizontal stacked bar and a legend row. listRawBarItem
 * feeds both the bar and the legend. Only items with a positive count become bar segments, while
 * every item gets a legend cell of equal width. Spacing throughout comes from transparent
 * Dividers, not from padding or arrangement spacing.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButtonTag

/**
 * Top-level card. Its children stack in a Column, so the order of the calls below is their
 * top-to-bottom order on screen.
 */
@Composable
fun SalesMonitoringOnlineLeadConversion(
    modifier: Modifier,
    data: SalesMonitoringOnlineLeadConversionUIData
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(id = R.string.sales_monitoring_lead_conversion_title),
            modifier = Modifier.fillMaxWidth(),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Start,
            style = SequisProText.HeadingMedium
        )

        // A transparent 16dp Divider acts as a vertical spacer. The same pattern is used at each
        // gap below.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 16.dp,
            color = Color.Transparent
        )

        // padding comes after border, so the 12dp inset is inside the rounded 8dp outline.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = SequisProColor.LightGray,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(12.dp)
        ) {

            val (title, number) = createRefs()

            // A null headerNumber skips formatDecimal, and orDash decides the text shown.
            Text(
                text = data.headerNumber?.let { NumberUtil.formatDecimal(it.toDouble(), 1) }.orDash(),
                modifier = Modifier.constrainAs(number) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Center,
                style = SequisProText.HeadingMedium
            )

            // The title is linked to number.bottom, so it sits under the number. Both span the
            // full width via fillToConstraints and are centered.
            Text(
                text = data.headerTitle,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(number.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
                color = SequisProColor.Gray,
                textAlign = TextAlign.Center,
                style = SequisProText.LabelMedium
            )
        }

        // With a null listColumnItem, both the row list and its top spacing are left out. An empty list adds
        // only the spacing.
        data.listColumnItem?.let { items ->

            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 16.dp,
                color = Color.Transparent
            )

            // Rows are separated only between neighbours. For example, 3 items give 2 separators
            // and nothing after the last.
            items.forEachIndexed { index, item ->

                SalesMonitoringOnlineLeadConversionColumn(
                    modifier = Modifier.fillMaxWidth(),
                    columnItem = item
                )

                if (index < items.size - 1) {

                    // Each separator is 6dp of space, a 1dp line, then 6dp of space, for 13dp in
                    // total.
                    Column(modifier = Modifier.fillMaxWidth()) {

                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 6.dp,
                            color = Color.Transparent
                        )

                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 1.dp,
                            color = SequisProColor.Background
                        )

                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 6.dp,
                            color = Color.Transparent
                        )
                    }
                }
            }
        }

        // This spacer is drawn whether or not the row list appears, so the bar always has 16dp
        // above it.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 16.dp,
            color = Color.Transparent
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Null counts count as zero, so only items with a positive number become bar segments. The
            // legend below still lists every item.
            val rawBars = data.listRawBarItem.filter { it.number ?: 0 > 0 }

            // Example: numbers 3, 1, 0 and null leave rawBars as [3, 1]. The total is 4, so the
            // segments get weights 0.75 and 0.25.
            val total = rawBars.sumOf { it.number ?: 0 }

            // After the filter, a non-empty list has a positive total unless the Int sum
            // overflows. The total check therefore covers that case as well as the empty one.
            if (rawBars.isEmpty() || total <= 0) {

                // Empty placeholder bar
                Divider(
                    modifier = Modifier
                        .height(4.dp)
                        .fillMaxWidth(),
                    color = SequisProColor.SurfaceGray
                )

                // This leaves only the Row's content lambda, so the legend and the spacers after
                // it are still drawn.
                return@Row
            }

            // Weights share whatever width the fixed 4dp gaps leave, so the segments together fill
            // the row.
            rawBars.forEachIndexed { index, item ->

                // Bar segment sized by its share of the total
                Divider(
                    modifier = Modifier
                        .height(4.dp)
                        .weight(
                            weight = if (item.number != null) (item.number.toFloat() / total) else 0f,
                            fill = true
                        ),
                    color = item.circleColor
                )

                // A gap goes only between segments. For n segments there are n - 1 gaps of 4dp
                // width.
                if (index < rawBars.size - 1) {

                    Divider(
                        modifier = Modifier.size(4.dp),
                        color = Color.Transparent
                    )
                }
            }
        }

        // An 8dp spacer separates the bar from its legend.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 8.dp,
            color = Color.Transparent
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Every item, including those with a null or zero count, gets weight 1f. With four
            // items, each cell takes a quarter of the width.
            data.listRawBarItem.forEach { item ->

                SalesMonitoringOnlineLeadConversionRawBar(
                    modifier = Modifier.weight(1f, fill = true),
                    rawBarItem = item
                )
            }
        }
    }
}

/**
 * One list row: the title on the left, and the number right-aligned with one decimal.
 */
@Composable
fun SalesMonitoringOnlineLeadConversionColumn(
    modifier: Modifier,
    columnItem: SalesMonitoringOnlineLeadConversionUIData.ColumnItem
) {

    ConstraintLayout(modifier = modifier) {

        val (title, number) = createRefs()

        Text(
            text = columnItem.title,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                // The title ends where the number starts, so a long title is squeezed instead of
                // overlapping the number.
                end.linkTo(number.start)
                width = Dimension.fillToConstraints
            },
            color = SequisProColor.Gray,
            textAlign = TextAlign.Start,
            style = SequisProText.LabelMedium
        )

        // As in the header, a null number bypasses formatDecimal and is handled by orDash.
        Text(
            text = columnItem.number?.let { NumberUtil.formatDecimal(it.toDouble(), 1) }.orDash(),
            modifier = Modifier.constrainAs(number) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.End,
            style = SequisProText.LabelLarge
        )
    }
}

/**
 * One legend cell: a coloured dot and the name on the first line, then the count and a percentage
 * tag below them.
 */
@Composable
fun SalesMonitoringOnlineLeadConversionRawBar(
    modifier: Modifier,
    rawBarItem: SalesMonitoringOnlineLeadConversionUIData.RawBarItem
) {

    ConstraintLayout(
        modifier = modifier
    ) {

        // The count text is bound to the ref called name, and the label text to label.
        val (
            circle,
            label,
            name,
            percentage
        ) = createRefs()

        // Circle

        Box(
            modifier = Modifier
                .constrainAs(circle) {
                    // Linking both top and bottom to the label centres the 4dp dot vertically on
                    // the label's line.
                    top.linkTo(label.top)
                    bottom.linkTo(label.bottom)
                    start.linkTo(parent.start)
                }
                .size(4.dp)
                .clip(CircleShape)
                .background(color = rawBarItem.circleColor)
        )

        // Label
        Text(
            text = rawBarItem.name,
            modifier = Modifier.constrainAs(label) {
                top.linkTo(parent.top)
                // The label starts 4dp after the dot and fills to the cell's end. With maxLines =
                // 1 and ellipsis, long names are cut instead of growing the cell.
                start.linkTo(circle.end, margin = 4.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = SequisProColor.Gray,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelMedium
        )

        // Count
        Text(
            text = rawBarItem.number?.let { NumberUtil.formatDecimal(it.toDouble(), 0) }.orDash(),
            modifier = Modifier.constrainAs(name) {
                // The count sits under the label at the cell's start, not under the label's text.
                // It uses formatDecimal with 0 rather than the 1 used for header and row numbers.
                top.linkTo(label.bottom)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
            },
            color = rawBarItem.circleColor,
            textAlign = TextAlign.Start,
            style = SequisProText.CaptionLarge
        )

        // The tag sits 4dp right of the count, on the same line. A null percentage is formatted as
        // 0 before "%" is appended.
        ComposeButtonTag(
            modifier = Modifier.constrainAs(percentage) {
                top.linkTo(label.bottom)
                start.linkTo(name.end, margin = 4.dp)
                bottom.linkTo(parent.bottom)
            },
            text = NumberUtil.formatDecimal((rawBarItem.percentage ?: 0f).toDouble(), 1) + "%",
            color = rawBarItem.labelColor
        )
    }
}
