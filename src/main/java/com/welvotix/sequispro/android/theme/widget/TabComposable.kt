/*
 * Draws a two-part toggle: two equal-width boxes in a row, with the left rounded on its start
 * corners and the right on its end corners. Selection is not stored here: the caller passes
 * selected and updates it from onCLick, which reports true for the left box and false for the
 * right.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun renderTab(
    modifier: Modifier,
    left: String,
    right: String,
    selected: Boolean,
    onCLick: (Boolean) -> Unit
) = Row(
    modifier = modifier,
) {
    // left tab: rounded on the outer (start) side only
    val leftShape = RoundedCornerShape(
        topStart = 6.dp,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = 6.dp
    )
    // With weight 1f and fill true, the two boxes split the row width evenly. For example,
    // selected = true gives the left box a Teal fill and border with white text, while the right
    // box gets a white fill, a LightGray border and gray text.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.weight(1f, true)
            .clip(leftShape)
            .background(
                color = if (selected) SequisProColor.Teal else Color.White
            )
            .border(
                width = 1.dp,
                color = if (selected) SequisProColor.Teal else SequisProColor.LightGray,
                shape = leftShape
            )
            .clickable {
                // This reports true even when the left box is already selected, so the caller
                // decides whether anything changes.
                onCLick(true)
            }
    ) {
        Text(
            left, style = SequisProText.SubheadingLarge.copy(
                color = if (selected) {
                    Color.White
                } else {
                    SequisProColor.Gray
                }
            )
        )
    }

    // right tab: rounded on the outer (end) side only
    val rightShape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 6.dp,
        bottomEnd = 6.dp,
        bottomStart = 0.dp
    )
    // Mirrors the left box with the colors swapped, so it is highlighted in Teal when selected is
    // false.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier.weight(1f, true)
            .clip(rightShape)
            .border(
                width = 1.dp,
                color = if (!selected) SequisProColor.Teal else SequisProColor.LightGray,
                shape = rightShape
            )
            .background(
                color = if (selected) Color.White else SequisProColor.Teal
            )
            .clickable {
                onCLick(false)
            }
    ) {
        Text(
            right, style = SequisProText.SubheadingLarge.copy(
                color = if (!selected) {
                    Color.White
                } else {
                    SequisProColor.Gray
                }
            )
        )
    }
}
