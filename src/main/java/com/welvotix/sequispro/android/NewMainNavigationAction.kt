package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.newmain.NewMainNavigationItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.NavigationState

/**
 * A callback for a navigation item. flags is passed to scrollToPage as the target page.
 */
class NewMainNavigationAction constructor(
    private val coroutineScope: CoroutineScope,
    private val activity: NewMainActivity,
    private val itemType: NewMainNavigationItemType,
    private val data: NavigationState,
    private val flags: Int,
) : () -> Unit {
    override fun invoke() {
        // The scroll runs in a coroutine, so the item and the screen log are set before the scroll
        // finishes.
        coroutineScope.launch {
            data.scrollToPage(flags)
        }
        activity.currentNavigationItem = itemType
        activity.logScreenView(itemType)

        // initPKD runs only when Home is the selected item.
        if (activity.currentNavigationItem == NewMainNavigationItemType.Home) {
            activity.initPKD()
        }
    }
}
