/*
 * Draws a grey, shimmering skeleton of an agent list. ComposeShimmerAgent builds one animated
 * linear gradient and hands it to ShimmerAgentItem, so every painted block pulses in step. The
 * gradient's end point is read from an infinite transition, so the Brush is rebuilt on each
 * animation frame. The layout is a header row (a bar, a transparent gap and an icon), then a
 * divider, then a LazyColumn holding one placeholder item.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welvotix.sequispro.android.theme.SequisProColor

@Composable
fun ComposeShimmerAgent(
    modifier: Modifier
) {

    // Moves the gradient end point back and forth to animate the shimmer
    val transition = rememberInfiniteTransition()
    // The value runs from 0 to 1000 over 1200 ms, then back again because Reverse plays alternate
    // repeats backwards, so one full out-and-back cycle takes 2400 ms.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = 1200, easing = FastOutSlowInEasing),
            RepeatMode.Reverse
        )
    )

    // Each background draws this brush in its own block's coordinates, so every block shows the
    // pale band at the same offset from its top-left corner. At value 500 the middle stop lies
    // near (255,255).
    val gradient = Brush.linearGradient(
        colors = listOf(
            SequisProColor.LightGray.copy(alpha = 0.9f),
            SequisProColor.LightGray.copy(alpha = 0.2f),
            SequisProColor.LightGray.copy(alpha = 0.9f)
        ),
        start = Offset(10f, 10f),
        end = Offset(translateAnim.value, translateAnim.value)
    )

    // The caller's modifier is applied here and again inside ShimmerAgentItem, so anything it
    // carries, such as padding, takes effect at both levels.
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {


        // A 28 dp height minus 5 dp of padding above and below leaves 18 dp of room for the
        // children.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(28.dp)
                .padding(vertical = 5.dp),
            verticalAlignment = Alignment.Top
        ) {



            // Padding comes before background, so only the inner 16 dp of the 22 dp height is
            // painted.
            Spacer(
                modifier = Modifier
                    .width(148.dp)
                    .height(22.dp)
                    .padding(vertical = 3.dp)
                    .background(gradient)
            )


            // It draws nothing and only pushes the icon 155 dp further right.
            Spacer(
                modifier = Modifier
                    .width(155.dp)
                    .height(22.dp)
                    .padding(vertical = 3.dp)
                    .background(Color.Transparent)
            )

            // With a null contentDescription, accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(id = 2131231044),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )


        }

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = SequisProColor.LightGray
        )


        // With a single item, exactly one placeholder entry is shown. It shares the header's
        // gradient, so both animate together.
        LazyColumn() {
            item {
                ShimmerAgentItem(gradient, modifier)
            }
        }



    }

}
/**
 * Lays out one placeholder entry: three stacked bars 76, 171 and 267 dp wide, then a row of two
 * bars, then a divider. It paints with the caller's Brush and has no animation of its own.
 */
@Composable
fun ShimmerAgentItem(
    gradient: Brush,
    modifier: Modifier
) {


    // The 24 dp horizontal padding also insets this item's divider, unlike the full-width header
    // divider.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
    ) {


        //user info
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp)
        ) {



            // Bottom padding comes before background, so only the top 14 dp of the 22 dp height is
            // painted and the lower 8 dp acts as a gap.
            Spacer(
                modifier = Modifier
                    .width(76.dp)
                    .height(22.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
                    .background(gradient)
            )
            // With a 14 dp height and 8 dp of bottom padding, only 6 dp of this bar is painted.
            Spacer(
                modifier = Modifier
                    .width(171.dp)
                    .height(14.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
                    .background(gradient)
            )
            Spacer(
                modifier = Modifier
                    .width(267.dp)
                    .height(14.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
                    .background(gradient)
            )


            //activities report
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp),
                verticalAlignment = Alignment.Top
            ) {


                // This block has no padding, so the whole 76 by 14 dp area is painted.
                Spacer(
                    modifier = Modifier
                        .width(76.dp)
                        .height(14.dp)
                        .background(gradient)
                )
                // A transparent 20 dp gap separates the two report bars.
                Spacer(
                    modifier = Modifier
                        .width(20.dp)
                        .height(14.dp)
                        .background(Color.Transparent)
                )
                Spacer(
                    modifier = Modifier
                        .width(56.dp)
                        .height(14.dp)
                        .background(gradient)
                )
            }
        }

        // The divider sits inside the padded column, so it stops 24 dp short of each edge.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = SequisProColor.LightGray
        )


    }
}
