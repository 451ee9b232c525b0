/*
 * Draws one period row: a label on the left and a fixed empty slot on the right. Children are
 * centred vertically, and the label sits in a weighted column followed by a 4 dp gap and a 24 dp
 * box, so the label gets whatever width is left after 28 dp is reserved at the end.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun PeriodOptionItem(
    modifier: Modifier,
    label: String,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 lets this column take all width the spacer and box leave, so a long label wraps
        // instead of pushing the box out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = label,
                color = SequisProColor.Charcoal,
                style = SequisProText.LabelMedium,
            )
        }

        Spacer(modifier = Modifier.width(4.dp))

        // The empty box keeps a constant 24 dp slot, so every row's label ends at the same
        // position.
        Box(modifier = Modifier.size(24.dp))
    }
}
