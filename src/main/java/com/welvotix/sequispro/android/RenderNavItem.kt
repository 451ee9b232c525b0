package com.welvotix.sequispro.android

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welvotix.sequispro.android.newmain.NewMainNavigationItemType
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

/** A navigation bar item's icon: the selected drawable while its tab shows, untinted. */
internal class RenderNavItemClick(private val type: NewMainNavigationItemType, private val selected: Boolean) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(if (selected) type.selectedIcon else type.icon),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}

/** A navigation bar item's label: teal while its tab shows, grey otherwise. */
internal class RenderNavItemLabel(private val type: NewMainNavigationItemType, private val selected: Boolean) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(type.label),
            color = if (selected) SequisProColor.Teal else SequisProColor.Gray,
            style = SequisProText.CaptionSmall,
        )
    }
}
