package com.welvotix.sequispro.android.newmain.newhome

class ProductionMonitoringItemKey(
    private val items: List<NewHomeState.ProductionMonitoringState.ShowData.ProductionMonitoringItem>,
) : (Int) -> Any? {
    // Every item uses the default (null) content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an index outside the list.
        items[index]
        return null
    }
}
