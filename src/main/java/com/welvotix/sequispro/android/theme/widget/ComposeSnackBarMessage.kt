/*
 * Shows a message as white small text on a solid background that is red unless another color is
 * passed.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeSnackBarMessage(
    modifier: Modifier,
    message: String,
    color: Color = SequisProColor.Red,
) {
    // Background is applied before padding, so the color fills the padded area around the text;
    // the text stays white whatever color is given.
    Text(
        modifier = modifier
            .background(color = color)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        text = message,
        style = SequisProText.LabelSmall.copy(color = Color.White),
    )
}
