/*
 * Draws a navigation-bar label from the type's string resource, coloured blue when its tab is
 * selected and gray otherwise.
 */
package com.welvotix.sequispro.android

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.welvotix.sequispro.android.newmain.NewMainNavigationItemType
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

internal class RenderNavItemLabel(
    private val type: NewMainNavigationItemType,
    private val selected: Boolean,
) {

    @Composable
    operator fun invoke() {
        // The label is held to one line and ends in an ellipsis, so long strings never wrap into a
        // second line.
        Text(
            text = stringResource(type.label),
            color = if (selected) SequisProColor.Blue else SequisProColor.Gray,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = SequisProText.LabelTiny,
        )
    }
}
