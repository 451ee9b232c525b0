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
        // Throws ClassCastException unless state is ShowData. Widening to List<*> means each item
        // reaches ProductionMonitoringItem untyped, as Any?.
        val items = (state as NewHomeState.ProductionMonitoringState.ShowData).productions as List<*>
        scope.itemsIndexed(items) { _, productionItem ->
            ProductionMonitoringItem(
                item = productionItem,
                trackerUsecase = trackerUsecase,
                viewModel = viewModel,
                state = state
            )
        }
    }
}
