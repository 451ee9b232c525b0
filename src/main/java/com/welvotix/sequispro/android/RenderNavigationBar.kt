/*
 * Fills the bottom navigation bar with one item for each entry in state.navigationItems, in list
 * order, so an item's index is the pager page it stands for. Selection is derived from
 * pagerState.currentPage rather than stored. Each item's click is a NewMainNavigationAction built
 * from the scope, activity, type, pager state and index. Icon and label come from
 * RenderNavItemClick and RenderNavItemLabel.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.welvotix.sequispro.android.newmain.NewMainState
import kotlinx.coroutines.CoroutineScope

internal class RenderNavigationBar(
    private val state: NewMainState,
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val activity: NewMainActivity,
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        val items = state.navigationItems
        items.forEachIndexed { index, type ->
            val selected = pagerState.currentPage == index
            // All item colours are Unspecified, so the drawables and the label's own blue or gray
            // show through; only the selection indicator is set, to white.
            rowScope.NavigationBarItem(
                selected = selected,
                onClick = NewMainNavigationAction(
                    scope = scope,
                    activity = activity,
                    type = type,
                    pagerState = pagerState,
                    index = index,
                ),
                icon = { RenderNavItemClick(type, selected)() },
                label = { RenderNavItemLabel(type, selected)() },
                colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = Color.Unspecified,
                    unselectedIconColor = Color.Unspecified,
                    selectedTextColor = Color.Unspecified,
                    unselectedTextColor = Color.Unspecified,
                    indicatorColor = Color.White,
                ),
            )
        }
    }
}
