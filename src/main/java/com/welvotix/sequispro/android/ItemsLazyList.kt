/*
 * Adds each entry of state.items to the list scope as an ItemContent, with a shared separator
 * entry between neighbours.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListState

class ItemsLazyList(private val state: EsubNewAssetListState, private val activity: EsubNewAssetListActivity) : (D.i_2) -> Unit {
    override fun invoke(listScope: D.i_2) {
        // For three items this adds item, separator, item, separator, item, five entries in all;
        // an empty list adds nothing.
        state.items.forEachIndexed { index, item ->
            D.i_2.n(listScope, e0.a_2(-2007245525, ItemContent(activity, item), true))
            // Separator between items, none after the last one.
            if (index < state.items.size - 1) {
                D.i_2.n(listScope, `ComposableSingletons$EsubNewAssetListActivityKt`.a)
            }
        }
    }
}
