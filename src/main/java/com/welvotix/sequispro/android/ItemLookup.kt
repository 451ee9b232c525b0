package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState

// Content type of an agent row: every row shares the same (null) type.
class ItemLookup(private val items: List<FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData.Agent>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before null is returned.
        items[index]
        return null
    }
}
