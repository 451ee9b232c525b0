/*
 * Builds the content of a lazy grid. The constructor stores its arguments untyped. On each invoke,
 * it casts them back to the sales types and wraps them in one `MenuItemContent`. It then registers
 * one grid cell per item, and each cell draws itself by calling that content with its index.
 */
package com.welvotix.sequispro.android.newmain.newmonitor

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.newmain.newsales.ListItemKey
import com.welvotix.sequispro.android.newmain.newsales.MenuItemContent
import com.welvotix.sequispro.android.newmain.newsales.NewSalesMenuItemType
import com.welvotix.sequispro.android.newmain.newsales.NewSalesState

// Fills a LazyVerticalGrid with the sales menu items (type 1). The monitor grid (type 0) had no caller: NewMonitorScreen
// draws its own grid, so that branch and its constructor are gone.
class NewMonitorGridBuilder private constructor(
    private val type: Int,
    private val items: List<*>,
    private val bestFitItemWidth: Float,
    private val activityOrLauncher: Any?,
    private val launcher: ActivityResultLauncher<Intent>,
    private val contextOrState: Any
) : Function1<LazyGridScope, Unit> {

    /**
     * As the only public constructor, this fixes `type` at 1 and the field types, which lets the
     * casts in `invoke` hold.
     */
    constructor(items: List<*>, bestFitItemWidth: Float, activity: BaseActivity?, launcher: ActivityResultLauncher<Intent>, state: NewSalesState) :
        this(1, items, bestFitItemWidth, activity, launcher, state)

    /**
     * The list casts are unchecked, so a wrong element type only fails later, when an element is
     * read as `NewSalesMenuItemType`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyGridScope) {
        // This `when` has only an `else` branch, so `type` never changes what is built.
        when(type) {
            else -> {
                // One `MenuItemContent` is shared by every cell. A new one is built on each
                // invoke.
                val itemContent = MenuItemContent(
                    items as List<NewSalesMenuItemType>,
                    bestFitItemWidth,
                    activityOrLauncher as BaseActivity?,
                    launcher,
                    contextOrState as NewSalesState
                )
                // The cell count is the list size, so an empty list adds no cells. The content
                // type is one `ListItemKey` over the whole list, so every cell reports the same
                // content type.
                p1.items(
                    count = items.size,
                    contentType = ListItemKey(items as List<Any>),
                    itemContent = { index -> itemContent(this, index) }
                )
            }
        }
    }
}
