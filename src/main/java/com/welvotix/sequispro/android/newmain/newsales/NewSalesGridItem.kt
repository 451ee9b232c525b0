/*
 * Lays out the sales menu as a fixed four-column grid with an explicit height that fits every row.
 * It reads the menu list from the DisplayAll state, trims it to at most eight entries and passes
 * it to NewMonitorGridBuilder. The builder is remembered, so grid content is rebuilt only when the
 * list, activity, launcher or state changes.
 */
package com.welvotix.sequispro.android.newmain.newsales

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorGridBuilder

internal class NewSalesGridItem(
    private val state: NewSalesState,
    private val activity: BaseActivity?,
    private val launcher: ActivityResultLauncher<Intent>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Requires the state to be DisplayAll; otherwise this throws ClassCastException.
        val displayState = state.displayType as NewSalesState.DisplayType.DisplayAll
        val gridSize = 4
        val itemHeight = 105f

        // With more than 8 menus, only the first 7 are shown followed by OTHER
        val visibleItems = displayState.listNewSalesMenuItemType.let { list ->
            if (list.size > 8) {
                // For example, 10 menus become the first 7 plus OTHER, which is 8 cells or two
                // full rows. Exactly 8 menus stay unchanged.
                list.take(7) + NewSalesMenuItemType.OTHER
            } else {
                list
            }
        }

        // Ceiling division by the column count: 8 items give 2 rows, 5 give 2, 4 give 1, and 0
        // give 0 rows, hence zero height.
        val rows = if (visibleItems.size % gridSize == 0) {
            visibleItems.size / gridSize
        } else {
            (visibleItems.size / gridSize) + 1
        }

        LazyVerticalGrid(
            columns = GridCells.Fixed(gridSize),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 24.dp)
                .height(height = (itemHeight * rows).dp),
            content = remember(visibleItems, activity, launcher, state) {
                // The row height is also passed as the builder's best-fit item width.
                NewMonitorGridBuilder(
                    items = visibleItems,
                    bestFitItemWidth = itemHeight,
                    activity = activity,
                    launcher = launcher,
                    state = state
                )
            }
        )
    }
}
