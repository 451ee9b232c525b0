/*
 * Renders a placeholder card whose blocks are painted with a moving gradient while real content is
 * not shown. ComposeShimmerPresales puts one ShimmerItemAnimated into a LazyColumn.
 * ShimmerItemAnimated turns an endlessly repeating float into a diagonal gradient brush and passes
 * it to ShimmerItem. ShimmerItem lays out fixed-size blocks that are painted either with that one
 * brush or with solid gray, and ShimmerStroke adds an outlined circle. Because every block shares
 * one brush, all highlighted areas sweep in step.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.welvotix.sequispro.android.theme.SequisProColor

@Composable
fun ComposeShimmerPresales(modifier: Modifier) {
    // The caller's modifier goes to the single item, not to the LazyColumn itself.
    LazyColumn {
        item {
            ShimmerItemAnimated(modifier)
        }
    }
}

// Outlined circle drawn with a progress-indicator-wide stroke.
@Composable
private fun ShimmerStroke(modifier: Modifier) {
    // The stroke width is converted from dp to pixels with the current density, so the ring is as
    // thick as a standard circular progress indicator.
    val stroke = Stroke(
        width = with(LocalDensity.current) { ProgressIndicatorDefaults.CircularStrokeWidth.toPx() },
        cap = StrokeCap.Butt
    )
    Canvas(modifier = modifier) {
        // With no radius or center given, drawCircle uses half the canvas's smaller side,
        // centered. The stroke is centered on that radius, so half of its width falls outside the
        // canvas bounds.
        drawCircle(color = SequisProColor.LightGray, style = stroke)
    }
}

@Composable
fun ShimmerItemAnimated(modifier: Modifier) {
    // Opaque ends and a faint middle produce a lighter band that travels with the gradient's end
    // point.
    val colors = listOf(
        SequisProColor.LightGray.copy(alpha = 0.9f),
        SequisProColor.LightGray.copy(alpha = 0.2f),
        SequisProColor.LightGray.copy(alpha = 0.9f)
    )
    // Reading translateAnimation.value below, during composition, recomposes this function on
    // every frame, and the brush is rebuilt each time.
    val transition = rememberInfiniteTransition()
    // The value eases from 0 to 1000 over 1200 ms, then back again because of Reverse, so one full
    // sweep and return takes 2400 ms.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The start point is fixed and the end point slides along the diagonal. With three colors and
    // no stops, the faint middle color sits halfway between the points: at a value of 505 it is at
    // about (257.5, 257.5) px. Each block applies the brush in its own local coordinates, so every
    // block shows the band from its own top-left corner.
    val brush = Brush.linearGradient(
        colors,
        start = Offset(x = 10f, y = 10f),
        end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )

    ShimmerItem(brush = brush, modifier = modifier)
}

@Composable
fun ShimmerItem(brush: Brush, modifier: Modifier) {
    // Every section below inherits the 24dp side inset from this column.
    Column(
        modifier = modifier
            .fillMaxWidth(fraction = 1f)
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding is applied after the height, so the brush only fills the inner area: 22dp minus
        // 2 × 8dp leaves a 108 × 6dp bar.
        Spacer(
            modifier = Modifier
                .width(108.dp)
                .height(22.dp)
                .padding(vertical = 8.dp)
                .background(brush = brush)
        )
        // The grid column has no constraints, so it stays at the top-left. The circle is linked to
        // the start, top and end of the parent, which centers it horizontally at the top and lets
        // it overlap the grid.
        ConstraintLayout(modifier = Modifier.fillMaxWidth(fraction = 1f)) {
            val (columnRef, circleRef) = createRefs()

            Column(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .constrainAs(columnRef) {}
            ) {
                // Two equal-weight shimmer halves, 32dp tall, are split by a 1dp gray line.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .height(32.dp)
                ) {
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(brush = brush)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color.Gray)
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(brush = brush)
                    )
                }
                // This is meant as the gray line between the two grid rows.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .background(Color.Gray)
                )
                // This row repeats the first one, so the grid has two rows of two cells.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 1f)
                        .height(32.dp)
                ) {
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(brush = brush)
                    )
                    Spacer(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(Color.Gray)
                    )
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(brush = brush)
                    )
                }
            }

            // It is declared after the grid column, so it draws on top of it. The grid is 8 + 32 +
            // 1 + 32 + 8 = 81dp tall, almost the box's 80dp.
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .constrainAs(circleRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
            ) {
                // A full-height gray strip fills the box's right 50dp. The ring added next is
                // drawn over it because later children in a Box are drawn on top.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight()
                        .width(50.dp)
                        .background(Color.Gray)
                )
                // The ring fills the whole 80dp box.
                ShimmerStroke(modifier = Modifier.fillMaxSize())
            }
        }
        // The 8dp vertical padding keeps space between the 1dp line and the sections above and
        // below it.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(fraction = 1f)
                .padding(horizontal = 0.dp, vertical = 8.dp),
            thickness = 1.dp,
            color = SequisProColor.LightGray
        )
        Column {
            // The shimmer bars are separated by gray gaps, all 14dp tall. The widths add up to 60
            // + 32 + 40 + 43.5 + 60 + 32 + 40 = 307.5dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(horizontal = 0.dp, vertical = 8.dp)
            ) {
                Spacer(
                    modifier = Modifier
                        .width(60.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
                // The gray spacers are the gaps between the bars.
                Spacer(
                    modifier = Modifier
                        .width(32.dp)
                        .height(14.dp)
                        .background(Color.Gray)
                )
                Spacer(
                    modifier = Modifier
                        .width(40.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
                // This gap has the same 43.5dp width as the one in the second row, so the middle
                // gaps line up.
                Spacer(
                    modifier = Modifier
                        .width(43.5.dp)
                        .height(14.dp)
                        .background(Color.Gray)
                )
                Spacer(
                    modifier = Modifier
                        .width(60.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
                Spacer(
                    modifier = Modifier
                        .width(32.dp)
                        .height(14.dp)
                        .background(Color.Gray)
                )
                Spacer(
                    modifier = Modifier
                        .width(40.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
            }
            // The widths here are 76 + 16 + 40 + 43.5 + 76 + 16 + 40, also 307.5dp. Because the
            // totals match, both rows end at the same point.
            Row(
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .padding(horizontal = 0.dp, vertical = 8.dp)
            ) {
                // This bar is 16dp wider than the one above, and its gap is 16dp narrower, so the
                // next bar starts at 92dp in both rows.
                Spacer(
                    modifier = Modifier
                        .width(76.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
                Spacer(
                    modifier = Modifier
                        .width(16.dp)
                        .height(14.dp)
                        .background(Color.Gray)
                )
                Spacer(
                    modifier = Modifier
                        .width(40.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
                Spacer(
                    modifier = Modifier
                        .width(43.5.dp)
                        .height(14.dp)
                        .background(Color.Gray)
                )
                Spacer(
                    modifier = Modifier
                        .width(76.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
                Spacer(
                    modifier = Modifier
                        .width(16.dp)
                        .height(14.dp)
                        .background(Color.Gray)
                )
                // This final bar mirrors the last one in the first row and closes the row at
                // 307.5dp.
                Spacer(
                    modifier = Modifier
                        .width(40.dp)
                        .height(14.dp)
                        .background(brush = brush)
                )
            }
        }
    }
}
