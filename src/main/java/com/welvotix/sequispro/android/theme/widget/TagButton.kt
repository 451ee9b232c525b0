package com.welvotix.sequispro.android.theme.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A tag naming an item's type: [text] in [textColor] on [backgroundColor], drawn as the kit's chip.
 */
@Composable
fun TagButton(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
) {
    ComposeChipButton(modifier, text, backgroundColor, textColor)
}
