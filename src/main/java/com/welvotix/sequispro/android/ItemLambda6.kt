/*
 * Draws a single 16 dp white divider as a lazy list item, with no column and no coloured band.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * fillParentMaxWidth from the LazyItemScope receiver makes the strip span the list's full width.
 */
@Suppress("ktlint:standard:property-naming")
internal val ItemLambda6: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.fillParentMaxWidth(),
        thickness = 16.dp,
        color = Color.White,
    )
}
