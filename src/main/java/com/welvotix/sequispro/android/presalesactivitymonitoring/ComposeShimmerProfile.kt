/*
 * Draws a loading placeholder for a profile screen, with every bar and the avatar painted by one
 * animated gradient brush. ComposeShimmerProfile builds that brush from an infinite transition and
 * passes the same instance to RenderLeadData, RenderLibraryContainer and ShimmerDetailCards, so
 * all placeholder shapes shimmer in step. Each helper stacks fixed-size Spacers filled with the
 * brush, separated by transparent gaps and closed by a light-gray Divider. No data is read; every
 * size is a hard-coded dp value.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * Shimmer placeholder for the presales profile screen:
 * a lead header followed by placeholder list items.
 */
@Composable
fun ComposeShimmerProfile(
    modifier: Modifier
) {
    // Three stops run from strong to faint to strong, which puts a lighter band in the middle of
    // the gradient; all three share one base color and differ only in alpha.
    val shimmerColors = listOf(
        SequisProColor.LightGray.copy(alpha = 0.9f),
        SequisProColor.LightGray.copy(alpha = 0.2f),
        SequisProColor.LightGray.copy(alpha = 0.9f)
    )

    // The transition is remembered across recompositions, so the animation keeps its running state
    // instead of restarting each time this composable recomposes.
    val transition = rememberInfiniteTransition()
    // The value moves linearly from 0 to 1000 over 1200 ms, then runs back because of Reverse; at
    // 600 ms it is 500. Reading .value below ties this composable to the animation, so the brush
    // is rebuilt on each new value.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // The gradient runs diagonally from (10,10) to (v,v) in pixels, and the faint middle stop sits
    // at the midpoint; at v = 500 that is (255,255), so the light band sweeps across and back as v
    // changes.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(x = 10f, y = 10f),
        end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )

    // The caller's modifier decides the overall size; the inner Column fills whatever that is.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header, with the avatar and its two bars, always comes first, above the divider.
            RenderLeadData(brush = brush)
            // A transparent background draws nothing, so this Spacer only adds 14 dp of vertical
            // space before the divider.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(14.dp)
                    .background(
                        color = Color.Transparent,
                        shape = RectangleShape
                    )
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = SequisProColor.LightGray
            )
            // Each section sits in its own LazyColumn holding a single item, and they stack in
            // this order: library block, detail block, library block.
            LazyColumn {
                item {
                    RenderLibraryContainer(brush = brush)
                }
            }
            LazyColumn {
                item {
                    ShimmerDetailCards(brush = brush)
                }
            }
            LazyColumn {
                item {
                    RenderLibraryContainer(brush = brush)
                }
            }
        }
    }
}

/**
 * A 56 dp circle filled with the shared brush. The caller's modifier comes first in the chain, so
 * constraint placement from RenderLeadData is applied before the fixed size.
 */
@Composable
fun ShimmerAvatar(brush: Brush, modifier: Modifier) {
    Box(
        modifier = modifier
            .width(56.dp)
            .height(56.dp)
            .background(
                brush = brush,
                shape = CircleShape
            )
    )
}

/**
 * Two brush bars, 120 dp and 200 dp wide and 14 dp tall, with gaps of 14, 8 and 14 dp, then a 1 dp
 * divider. That gives a block 65 dp tall in total.
 */
@Composable
fun RenderLibraryContainer(brush: Brush) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This Spacer has no width modifier, so it adds only its height as vertical spacing.
        Spacer(
            modifier = Modifier
                .height(14.dp)
                .background(
                    color = Color.Transparent,
                    shape = RectangleShape
                )
        )
        Spacer(
            modifier = Modifier
                .width(120.dp)
                .height(14.dp)
                .background(brush = brush)
        )
        Spacer(
            modifier = Modifier
                .height(8.dp)
                .background(
                    color = Color.Transparent,
                    shape = RectangleShape
                )
        )
        Spacer(
            modifier = Modifier
                .width(200.dp)
                .height(14.dp)
                .background(brush = brush)
        )
        Spacer(
            modifier = Modifier
                .height(14.dp)
                .background(
                    color = Color.Transparent,
                    shape = RectangleShape
                )
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = SequisProColor.LightGray
        )
    }
}

/**
 * Two rows, each with two brush bars split by a transparent gap. The rows measure 80 + 96 + 64 =
 * 240 dp and 128 + 48 + 80 = 256 dp, with 14 dp above, 8 dp between, 14 dp below and a divider at
 * the end.
 */
@Composable
fun ShimmerDetailCards(brush: Brush) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .height(14.dp)
                .background(
                    color = Color.Transparent,
                    shape = RectangleShape
                )
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(
                modifier = Modifier
                    .width(80.dp)
                    .height(14.dp)
                    .background(brush = brush)
            )
            // This 96 dp gap pushes the second bar in the first row to start at 80 + 96 = 176 dp.
            Spacer(
                modifier = Modifier
                    .width(96.dp)
                    .height(14.dp)
                    .background(
                        color = Color.Transparent,
                        shape = RectangleShape
                    )
            )
            Spacer(
                modifier = Modifier
                    .width(64.dp)
                    .height(14.dp)
                    .background(brush = brush)
            )
        }
        Spacer(
            modifier = Modifier
                .height(8.dp)
                .background(
                    color = Color.Transparent,
                    shape = RectangleShape
                )
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(
                modifier = Modifier
                    .width(128.dp)
                    .height(14.dp)
                    .background(brush = brush)
            )
            // 128 + 48 = 176 dp, so the right-hand bars of both rows start at the same offset and
            // line up as a column.
            Spacer(
                modifier = Modifier
                    .width(48.dp)
                    .height(14.dp)
                    .background(
                        color = Color.Transparent,
                        shape = RectangleShape
                    )
            )
            Spacer(
                modifier = Modifier
                    .width(80.dp)
                    .height(14.dp)
                    .background(brush = brush)
            )
        }
        Spacer(
            modifier = Modifier
                .height(14.dp)
                .background(
                    color = Color.Transparent,
                    shape = RectangleShape
                )
        )
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = SequisProColor.LightGray
        )
    }
}


/**
 * Uses a ConstraintLayout to place the avatar at the top, centred between 10 dp side margins, with
 * two text bars constrained below it.
 */
@Composable
fun RenderLeadData(brush: Brush) {
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Two references, one for the avatar and one for the text column, used by the constrainAs
        // blocks below.
        val (avatar, details) = createRefs()

        ShimmerAvatar(
            brush = brush,
            modifier = Modifier.constrainAs(avatar) {
                top.linkTo(parent.top)
                // Linking both start and end to the parent centres the avatar horizontally, with
                // at least 10 dp kept on each side.
                start.linkTo(parent.start, margin = 10.dp)
                end.linkTo(parent.end, margin = 10.dp)
            }
        )

        // Text placeholders sit below the avatar, spanning its horizontal bounds
        Column(
            modifier = Modifier.constrainAs(details) {
                start.linkTo(avatar.start)
                end.linkTo(avatar.end)
                // An 8 dp gap separates the bottom of the avatar from the first text bar.
                top.linkTo(avatar.bottom, margin = 8.dp)
                // With fillToConstraints, the column's width comes from the avatar's start and end
                // links, not from its contents.
                width = Dimension.fillToConstraints
            }
        ) {
            Spacer(
                modifier = Modifier
                    .width(120.dp)
                    .height(14.dp)
                    .background(
                        brush = brush
                    )
            )
            // An 8 dp transparent gap between the two header bars, the same spacing
            // RenderLibraryContainer uses between its bars.
            Spacer(
                modifier = Modifier
                    .height(8.dp)
                    .background(
                        color = Color.Transparent,
                        shape = RectangleShape
                    )
            )
            Spacer(
                modifier = Modifier
                    .width(200.dp)
                    .height(14.dp)
                    .background(
                        brush = brush
                    )
            )
        }
    }
}
