/*
 * A navigation item callback that scrolls the pager to its page, records the item type on the
 * activity and logs a screen view for it. Choosing Home also calls the activity's initPKD.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.pager.PagerState
import com.welvotix.sequispro.android.newmain.NewMainNavigationItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A callback for a navigation item. index is the pager page the item scrolls to.
 */
class NewMainNavigationAction constructor(
    private val scope: CoroutineScope,
    private val activity: NewMainActivity,
    private val type: NewMainNavigationItemType,
    private val pagerState: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // The scroll runs in a coroutine, so the type update and the logging below happen before
        // the page has finished changing.
        scope.launch {
            pagerState.scrollToPage(index)
        }
        activity.currentNavigationItem = type
        activity.logScreenView(type)

        // This checks the value just assigned, so it is true only when type is Home.
        if (activity.currentNavigationItem == NewMainNavigationItemType.Home) {
            activity.initPKD()
        }
    }
}
