/*
 * Adds one lazy list item per entry of the state's monitoring filter list, each drawn by
 * FilterItemContent with the same state and activity. The key is null, so items are tracked by
 * position, and FilterItemType supplies their content type.
 */
package com.welvotix.sequispro.android

class FilterRowContent(
    private val state: com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState,
    private val activity: com.welvotix.sequispro.android.FourBoxPlusIndexActivity
) : Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> {

    override fun invoke(item: androidx.compose.foundation.lazy.LazyListScope) {
        item.items(
            count = state.listMonitoringFilterUIData.size,
            key = null,
            contentType = com.welvotix.sequispro.android.FilterItemType(state.listMonitoringFilterUIData)
        ) { index ->
            com.welvotix.sequispro.android.FilterItemContent(index, state.listMonitoringFilterUIData, activity, state)
        }
    }
}
