/*
 * Lays out a label and a value side by side in one row, the label in small gray text aligned to
 * the start and the value in darker text aligned to the end.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import androidx.compose.material3.Text

@Composable
fun RowTitleContent(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
) {
    Row(
        modifier,
    ) {
        // Both texts take weight 1f, so each gets half of the width left after the 4dp spacer; a
        // null or empty title or subtitle is shown as "-".
        Text(
            text = if (title.isNullOrEmpty()) "-" else title,
            modifier = Modifier.weight(1f),
            style = SequisProText.LabelTiny,
            color = SequisProColor.Gray,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = if (subtitle.isNullOrEmpty()) "-" else subtitle,
            modifier = Modifier.weight(1f),
            style = SequisProText.LabelSmall,
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.End,
        )
    }
}
