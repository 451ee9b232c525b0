package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProText

/**
 * A small rounded tag: white text on the given colour.
 */
@Composable
fun ComposeLabel(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier
            .background(color, RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        style = SequisProText.LabelTiny,
    )
}

/**
 * A rounded chip showing a status text in [textColor] on [backgroundColor].
 */
@Composable
fun ComposeChipButton(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
) {
    Text(
        text = text,
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = textColor,
        style = SequisProText.LabelSmall,
        maxLines = 1,
    )
}
