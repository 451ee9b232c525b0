/*
 * Renders one card of the production-monitoring LazyRow, picked by index, and adds the spacers
 * that give the row 24dp outer edges and 10dp gaps between cards.
 */
package com.welvotix.sequispro.android.newmain.newhome

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase

@Suppress("FunctionName")
class ProductionMonitoringItemContent(
    private val items: List<NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItem>,
    private val tracker: TrackerUsecase,
    private val viewModel: NewHomeViewModel,
    private val state: NewHomeState.ProductionMonitoringState,
) {
    @Composable
    operator fun invoke(
        productionMonitoringItemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must be a valid position in items, or this lookup throws.
        val item = items[index]

        // Spacing for 3 items works out as follows: index 0 draws 24dp, the card and 10dp, index 1
        // draws the card and 10dp, and index 2 draws the card and 24dp. With one item, index 0
        // draws 24dp on both sides and no gap.
        if (index == 0) Spacer(Modifier.width(24.dp))

        // The fixed 280dp width keeps all cards the same width, while fillMaxHeight makes each
        // card take the row's height.
        ProductionMonitoringCard(
            modifier = Modifier
                .width(280.dp)
                .fillMaxHeight(),
            productionMonitoringItem = item,
            onClick = ProductionMonitoringClickAction(
                trackerUsecase = tracker,
                viewModel = viewModel,
                item = item,
            ),
        )

        // This cast throws unless state is ShowData, and it lets the check below read state.productionMonitoringItems.
        // The 10dp gap goes only between items.
        if (index < (state as NewHomeState.ProductionMonitoringState.ShowData).productionMonitoringItems.size - 1) {
            Spacer(Modifier.width(10.dp))
        }

        if (index == state.productionMonitoringItems.size - 1) {
            Spacer(Modifier.width(24.dp))
        }
    }
}
