/*
 * Draws one cell of the sales menu grid. Invoke takes the menu item at the given index and hands
 * its title and icon resources to IconLabelItem at the fixed row height, together with a
 * remembered click handler. A click starts the item's activity through the launcher. For OTHER,
 * the intent also carries the rest of the menu list as a parcel extra.
 */
package com.welvotix.sequispro.android.newmain.newsales

import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.NewSalesOtherMenuParcelData
import com.welvotix.sequispro.android.core.base.BaseActivity

// Grid cell for a single sales menu item
internal class MenuItemContent(
    private val items: List<NewSalesMenuItemType>,
    private val rowHeight: Float,
    private val activity: BaseActivity?,
    private val launcher: ActivityResultLauncher<Intent>,
    private val state: NewSalesState,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val menuItem = items[index]
        // The handler is rebuilt only when the activity, launcher, menu item or state changes, so
        // recompositions reuse the same lambda.
        val onClick: () -> Unit = remember(activity, launcher, menuItem, state) {
            return@remember {
                // With a null activity the click does nothing.
                activity?.also {
                    val intent = Intent(it, menuItem.activityClass)

                    if (menuItem == NewSalesMenuItemType.OTHER) {
                        val otherMenuItems = ArrayList<NewSalesMenuItemType>()
                        // Assumes the state is DisplayAll; any other display type makes the click
                        // throw ClassCastException.
                        val displayState = state.displayType as NewSalesState.DisplayType.DisplayAll

                        // Copies from the full state list, not the trimmed grid: with 10 menus,
                        // none of them OTHER, the extra carries all 10 even though the grid shows
                        // 7.
                        for (item in displayState.listNewSalesMenuItemType) {
                            if (item != NewSalesMenuItemType.OTHER) {
                                otherMenuItems.add(
                                    item
                                )
                            }
                        }

                        intent.putExtra(
                            "parcel_data",
                            NewSalesOtherMenuParcelData(
                                listNewSalesMenuItemType = otherMenuItems
                            )
                        )
                    }

                    launcher.launch(intent)
                }
            }
        }

        IconLabelItem(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(rowHeight.dp),
            labelRes = menuItem.titleRes,
            iconRes = menuItem.iconRes,
            onClick = onClick,
        )
    }
}
