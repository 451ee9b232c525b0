/*
 * Draws a gray box with 2dp rounded corners and a shimmer animation, whose size and placement come
 * entirely from the caller's modifier.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.valentinilk.shimmer.shimmer

@Composable
fun Shimmer(
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .shimmer()
            .background(color = SequisProColor.LightGray, shape = RoundedCornerShape(2.dp))
    )
}
