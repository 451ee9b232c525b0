/*
 * LazyItemScope lambdas supply lazy list items: six give a 1 dp wide, 16 dp tall gap, and two draw
 * a SurfaceGray divider followed by that same gap inside a Column. They take no parameters or
 * state, so every call renders the same output.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * The 1 dp width is negligible; the 16 dp height is what separates neighbouring items in a
 * vertical list.
 */
internal val summarySpacerFirst: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(width = 1.dp, height = 16.dp),
    )
}

internal val summarySpacerSecond: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(width = 1.dp, height = 16.dp),
    )
}

internal val summarySpacerThird: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(width = 1.dp, height = 16.dp),
    )
}

internal val summarySpacerFourth: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(width = 1.dp, height = 16.dp),
    )
}

/**
 * The Column stacks the 1 dp divider above the 16 dp gap, making the item 17 dp tall; the 24 dp
 * horizontal padding insets the divider from both edges.
 */
internal val summaryDividerRow: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier
        .padding(horizontal = 24.dp)
        .fillMaxWidth()) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = SequisProColor.SurfaceGray,
        )

        Spacer(
            modifier = Modifier.size(width = 1.dp, height = 16.dp),
        )
    }
}

internal val summarySpacerSixth: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(width = 1.dp, height = 16.dp),
    )
}

/**
 * Unlike summaryDividerRow, there is no padding, so the 7 dp divider spans the full item width;
 * with the gap, the item is 7 + 16 = 23 dp tall.
 */
internal val summaryDividerAfterSpacer: @Composable LazyItemScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 7.dp,
            color = SequisProColor.SurfaceGray,
        )

        Spacer(
            modifier = Modifier.size(width = 1.dp, height = 16.dp),
        )
    }
}

internal val summarySpacerEighth: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.size(width = 1.dp, height = 16.dp),
    )
}
