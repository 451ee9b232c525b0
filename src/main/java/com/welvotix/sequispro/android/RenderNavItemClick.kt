/*
 * Draws a navigation-bar icon, using the type's selectedIcon drawable when selected and its plain
 * icon otherwise.
 */
package com.welvotix.sequispro.android

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.welvotix.sequispro.android.newmain.NewMainNavigationItemType

internal class RenderNavItemClick(
    private val type: NewMainNavigationItemType,
    private val selected: Boolean,
) {

    @Composable
    operator fun invoke() {
        // Tint is Unspecified, so the drawable keeps its own colours. A null contentDescription
        // makes screen readers skip the icon.
        Icon(
            painter = painterResource(
                id = if (selected) type.selectedIcon else type.icon,
            ),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
}
