package com.welvotix.sequispro.android.newmain.newmonitor

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.newmain.newsales.ListItemKey
import com.welvotix.sequispro.android.newmain.newsales.MenuItemContent
import com.welvotix.sequispro.android.newmain.newsales.NewSalesMenuItemType
import com.welvotix.sequispro.android.newmain.newsales.NewSalesState

// Fills a LazyVerticalGrid with the monitor menu items (type 0) or the sales menu items (type 1)
class NewMonitorGridBuilder private constructor(
    private val type: Int,
    private val items: List<*>,
    private val bestFitItemWidth: Float,
    private val activityOrLauncher: Any?,
    private val launcher: ActivityResultLauncher<Intent>,
    private val contextOrState: Any
) : Function1<LazyGridScope, Unit> {

    /**
     * Sales grid, type 1. The activity, launcher and NewSalesState go into the shared slots and
     * are cast back in invoke.
     */
    constructor(items: List<*>, bestFitItemWidth: Float, activity: BaseActivity?, launcher: ActivityResultLauncher<Intent>, state: NewSalesState) :
        this(1, items, bestFitItemWidth, activity, launcher, state)

    /**
     * Monitor grid, type 0. The slot order differs here: launcher goes into activityOrLauncher,
     * resultLauncher into launcher, and context into contextOrState. invoke casts them back in
     * that order.
     */
    constructor(items: List<*>, bestFitItemWidth: Float, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, context: Context, resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) :
        this(0, items, bestFitItemWidth, launcher, resultLauncher, context)

    /**
     * The casts are unchecked because generic types are erased. Each branch relies on type
     * matching the objects the chosen constructor stored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyGridScope) {
        when(type) {
            0 -> {
                val itemContent = NewMonitorItemsDefault4(
                    items,
                    bestFitItemWidth,
                    activityOrLauncher as ManagedActivityResultLauncher<Intent, ActivityResult>,
                    contextOrState as Context,
                    launcher as ManagedActivityResultLauncher<Intent, ActivityResult>
                )
                // Each item gets one grid cell. contentType is computed per index from items, so
                // only cells of the same kind reuse each other's compositions.
                p1.items(
                    count = items.size,
                    contentType = NewMonitorItemsDefault3(items),
                    itemContent = composableLambdaInstance(1229287273, true, itemContent) as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
            else -> {
                val itemContent = MenuItemContent(
                    items as List<NewSalesMenuItemType>,
                    bestFitItemWidth,
                    activityOrLauncher as BaseActivity?,
                    launcher,
                    contextOrState as NewSalesState
                )
                // The count must equal items.size, because the item content is looked up by index
                // into the same list.
                p1.items(
                    count = items.size,
                    contentType = ListItemKey(items as List<Any>),
                    itemContent = { index -> itemContent(this, index) }
                )
            }
        }
    }
}
