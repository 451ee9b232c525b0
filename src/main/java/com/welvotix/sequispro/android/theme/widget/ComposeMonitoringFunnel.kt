/*
 * Draws one row of a monitoring funnel: an icon beside a title, a formatted count and, when a
 * percentage is present, a percentage tag, with an optional indented divider underneath. An outer
 * ConstraintLayout stacks the content block above the divider block. Nested layouts place the icon
 * at the start and let the text column take the remaining width. All values are read from the
 * passed MonitoringFunnelUIData and no state is kept, so recomposing with new data redraws the
 * row.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.Image
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.orDash
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeMonitoringFunnel(
    modifier: Modifier,
    monitoringFunnelUIData: MonitoringFunnelUIData,
    showOptional: Boolean,
) {
    ConstraintLayout(modifier = modifier) {
        // One set of references serves the outer layout and both nested ones; each reference is
        // constrained inside the layout that directly holds its composable, where parent means
        // that nested layout.
        val (content, image, texts, title, value, percent) = createRefs()
        ConstraintLayout(
            modifier = Modifier.constrainAs(content) {
                top.linkTo(anchor = parent.top)
                start.linkTo(anchor = parent.start)
                end.linkTo(anchor = parent.end)
                width = Dimension.fillToConstraints
            }
        ) {
            // The icon has no content description, so accessibility services skip it; linking both
            // top and bottom to the parent centres it vertically against the text column.
            Image(
                painter = painterResource(id = monitoringFunnelUIData.drawableId),
                contentDescription = null,
                modifier = Modifier.constrainAs(image) {
                    top.linkTo(anchor = parent.top)
                    start.linkTo(anchor = parent.start)
                    bottom.linkTo(anchor = parent.bottom)
                }
            )

            ConstraintLayout(
                modifier = Modifier.constrainAs(texts) {
                    top.linkTo(anchor = parent.top)
                    // The column starts 16dp after the icon, and fillToConstraints lets it take
                    // exactly the width left between the icon and the end.
                    start.linkTo(anchor = image.end, margin = 16.dp)
                    end.linkTo(anchor = parent.end)
                    bottom.linkTo(anchor = parent.bottom)
                    width = Dimension.fillToConstraints
                }
            ) {
                Text(text = monitoringFunnelUIData.title,
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(anchor = parent.top)
                        start.linkTo(anchor = parent.start)
                        end.linkTo(anchor = parent.end)
                        width = Dimension.fillToConstraints
                    },
                    color = SequisProColor.Gray,
                    textAlign = TextAlign.Start,
                    style = SequisProText.LabelSmall)

                // When number is null, orDash supplies the placeholder text; otherwise the value
                // goes through toInt and is formatted with zero decimal places.
                Text(text = orDash(
                    monitoringFunnelUIData.number?.let {
                        NumberUtil.formatNumber(it.toInt(), 0)
                    }),
                    modifier = Modifier.constrainAs(value) {
                        top.linkTo(anchor = title.bottom)
                        start.linkTo(anchor = parent.start)
                        bottom.linkTo(anchor = parent.bottom)
                    },
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Start,
                    style = SequisProText.BodySmall)

                // The tag is composed only for a non-null percentage; it sits 4dp after the count
                // on the same line and shows one decimal place followed by a percent sign.
                monitoringFunnelUIData.percentage?.let {
                    ComposeButtonTag(modifier = Modifier.constrainAs(percent) {
                        top.linkTo(anchor = title.bottom)
                        start.linkTo(anchor = value.end, margin = 4.dp)
                        bottom.linkTo(anchor = parent.bottom)
                    },
                        text = NumberUtil.formatNumber(it.toFloat(), 1) + "%", color = SequisProColor.badge)
                }
            }
        }

        // The divider block is laid out below the content only when showOptional is true;
        // otherwise the row ends at the content block.
        if (showOptional) {
            // These references are created only inside this branch, so they exist only when the
            // divider is drawn.
            val (dividerContainer, dividerStart, dividerLine) = createRefs()
            ConstraintLayout(
                modifier = Modifier.constrainAs(dividerContainer) {
                    top.linkTo(anchor = content.bottom)
                    start.linkTo(anchor = parent.start)
                    end.linkTo(anchor = parent.end)
                    width = Dimension.fillToConstraints
                }
            ) {
                // Invisible anchor so the visible line starts indented
                HorizontalDivider(
                    modifier = Modifier.constrainAs(dividerStart) {
                        top.linkTo(anchor = parent.top)
                        start.linkTo(anchor = parent.start)
                        width = Dimension.value(1.dp)
                    },
                    thickness = 1.dp,
                    color = Color.Transparent
                )
                HorizontalDivider(
                    modifier = Modifier.constrainAs(dividerLine) {
                        top.linkTo(anchor = parent.top)
                        // The 1dp transparent anchor plus this 16dp margin makes the visible line
                        // start 17dp from the container's start and run to its end.
                        start.linkTo(anchor = dividerStart.end, margin = 16.dp)
                        end.linkTo(anchor = parent.end)
                        width = Dimension.fillToConstraints
                    },
                    thickness = 1.dp,
                    color = SequisProColor.Divider
                )
            }
        }
    }
}
