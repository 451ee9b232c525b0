/*
 * Draws a toolbar with a centred one-line title and a close action on the right that calls
 * onClickBack. The close action is a 24dp cancel icon when showNavigation is true, or a teal
 * cancel text label otherwise. The left side holds a blank element sized like that action, so both
 * sides take equal width and the weighted title sits in the middle.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeTitleToolbarPresent(
    modifier: Modifier,
    onClickBack: () -> Unit,
    title: String?,
    showNavigation: Boolean = false,
) {
    Row(
        modifier = modifier
            .height(64.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Invisible copy of the trailing action so the title stays centred
        if (showNavigation) {
            // This 24dp spacer matches the 24dp cancel icon drawn on the right when showNavigation
            // is true.
            Spacer(modifier = Modifier.size(24.dp))
        } else {
            // It uses the same string and style as the trailing label, so it measures to the same
            // width; the transparent colour hides it, and it has no click handler.
            Text(
                text = stringResource(id = R.string.address_cancel),
                modifier = Modifier,
                style = SequisProText.LabelMedium,
                color = Color.Transparent,
                textAlign = TextAlign.End,
            )
        }
        Spacer(modifier = Modifier.size(4.dp, 1.dp))
        title?.let {
            Text(
                text = it,
                modifier = Modifier.weight(1f, fill = true),
                style = SequisProText.SubheadingLarge,
                color = SequisProColor.Charcoal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Both gaps are 4dp, so the title's space is symmetric; with the icon, for example, the
        // title gets the row width minus 104dp (48dp padding, two 24dp sides, two 4dp gaps).
        Spacer(modifier = Modifier.size(4.dp, 1.dp))
        if (showNavigation) {
            Icon(
                painter = painterResource(id = R.drawable.ic_cancel),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onClickBack() },
                tint = SequisProColor.Charcoal,
            )
        } else {
            // Only this label, or the icon in the other branch, responds to taps; the matching
            // element on the left does not.
            Text(
                text = stringResource(id = R.string.address_cancel),
                modifier = Modifier.clickable { onClickBack() },
                style = SequisProText.LabelMedium,
                color = SequisProColor.Teal,
                textAlign = TextAlign.End,
            )
        }
    }
}
