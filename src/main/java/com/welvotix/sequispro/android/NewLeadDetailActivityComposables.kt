/*
 * Two LazyItemScope lambdas each draw a full-width divider 7 dp thick in the theme's SurfaceGray,
 * usable as item content in a lazy list.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * Identical to detailDividerSecond; fillMaxWidth fills the width the item is given, not that of
 * the parent list.
 */
internal val detailDividerFirst: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 7.dp,
        color = SequisProColor.SurfaceGray,
    )
}

internal val detailDividerSecond: @Composable LazyItemScope.() -> Unit = {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 7.dp,
        color = SequisProColor.SurfaceGray,
    )
}
