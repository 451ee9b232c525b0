/*
 * Lays out the main screen body as one full-size Column: a HorizontalPager on top, with a
 * NavigationBar below it. RenderPagerPage renders each page by looking up state.navigationItems at
 * the page index. RenderNavigationBar builds the bar from the same list and the same pagerState,
 * so both rely on page index and list position meaning the same tab. monitorState only passes
 * through here on its way to the pages.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.welvotix.sequispro.android.newmain.NewMainState
import kotlinx.coroutines.CoroutineScope

internal class RenderPager(
    private val state: NewMainState,
    private val pagerState: PagerState,
    private val activity: NewMainActivity,
    private val drawerState: DrawerState,
    private val monitorState: MutableState<Boolean>,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            // weight(1f) gives the pager all the height the navigation bar leaves, which keeps the
            // bar pinned to the bottom of the Column.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                // Every page stays composed; pages are switched only from the navigation bar
                beyondViewportPageCount = state.navigationItems.size,
                userScrollEnabled = false,
                pageContent = { page ->
                    RenderPagerPage(
                        state = state,
                        activity = activity,
                        drawerState = drawerState,
                        monitorState = monitorState,
                    )(this, page)
                },
            )
            // The bar follows the pager in the Column, so it sits below it. Its container is
            // transparent, so whatever lies behind the Column shows through.
            NavigationBar(
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.Transparent,
                content = {
                    RenderNavigationBar(
                        state = state,
                        pagerState = pagerState,
                        scope = scope,
                        activity = activity,
                    )(this)
                },
            )
        }
    }
}
