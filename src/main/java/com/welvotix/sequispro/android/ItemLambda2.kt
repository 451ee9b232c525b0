/*
 * Draws a full-width separator item for a lazy list: a column that stacks a 16 dp white strip, a 7
 * dp strip in the theme's divider colour and another 16 dp white strip, so the item is 16 + 7 + 16
 * = 39 dp tall.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * As an extension on LazyItemScope it can call fillParentMaxWidth, so every strip takes the list's
 * full width; the suppression permits the capitalised property name.
 */
@Suppress("ktlint:standard:property-naming")
internal val ItemLambda2: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.fillParentMaxWidth(),
    ) {
        Divider(
            modifier = Modifier.fillParentMaxWidth(),
            thickness = 16.dp,
            color = Color.White,
        )
        Divider(
            modifier = Modifier.fillParentMaxWidth(),
            thickness = 7.dp,
            color = SequisProColor.Divider,
        )
        Divider(
            modifier = Modifier.fillParentMaxWidth(),
            thickness = 16.dp,
            color = Color.White,
        )
    }
}
