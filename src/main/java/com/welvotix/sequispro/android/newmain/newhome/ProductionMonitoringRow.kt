/*
 * Adds one lazy-list item per production monitoring entry, each drawn by a
 * ProductionMonitoringItemContent invoked with the item scope and that entry's index.
 */
package com.welvotix.sequispro.android.newmain.newhome

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase

class ProductionMonitoringRow(
    private val state: NewHomeState.ProductionMonitoringState,
    private val trackerUsecase: TrackerUsecase,
    private val viewModel: NewHomeViewModel,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Throws ClassCastException unless state is ShowData.
        val items = (state as NewHomeState.ProductionMonitoringState.ShowData).productionMonitoringItems
        // The element is ignored: the item content gets the whole list and the index, so it picks
        // its entry by position.
        scope.itemsIndexed(items) { index, _ ->
            ProductionMonitoringItemContent(items, trackerUsecase, viewModel, state)(this, index)
        }
    }
}
