/*
 * Draws a general toolbar: a back button on the left, a centred one-line title with an optional
 * one-line subtitle, and an optional info icon on the right. Its only outputs are the onBack and
 * trailing onClick callbacks. The right-hand slot keeps its width whether or not the icon is
 * shown, so the text column stays centred across the whole row.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeTitleToolbarGeneral(
    modifier: Modifier,
    onBack: () -> Unit,
    title: String?,
    subtitle: String? = null,
    trailingViewData: TrailingViewData? = null,
) {
    // The row is at least 64dp tall but can grow when title and subtitle together need more
    // height; all children are centred vertically.
    Row(
        modifier = modifier.heightIn(min = 64.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 8dp spacer plus the 48dp button make the left side 56dp wide, matching the 56dp
        // trailing box, so text centred in the weighted column lands in the middle of the row.
        Spacer(Modifier.width(8.dp))
        IconButton(onClick = { onBack() }, modifier = Modifier.size(48.dp)) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = SequisProColor.Charcoal,
            )
        }
        // Weight 1 gives the column all width left after the two 56dp sides; long texts are cut
        // with an ellipsis at one line instead of pushing the sides out.
        Column(
            modifier = Modifier.weight(1f, fill = true)
        ) {
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    style = SequisProText.SubheadingLarge,
                    color = SequisProColor.Charcoal,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    style = SequisProText.LabelSmall,
                    color = SequisProColor.Gray,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // This box is laid out even when trailingViewData is null, so the right side stays 56dp
        // and the title does not shift when the icon is absent.
        Box(modifier = Modifier.size(56.dp), contentAlignment = Alignment.Center) {
            if (trailingViewData != null) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // trailingViewData is a parameter, so the null check above still holds
                            // inside this lambda and onClick is called without a further check.
                            trailingViewData.onClick()
                        },
                )
            }
        }


    }
}
