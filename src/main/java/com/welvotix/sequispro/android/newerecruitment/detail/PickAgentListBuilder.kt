/*
 * Builds the pick-agent lazy list content with one item per entry of the filtered agent list. Each
 * item is rendered by pickAgentItem with its index, the whole filtered list, the query, the scope,
 * the owner and the selection callback.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import P.e0_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.CoroutineScope

class PickAgentListBuilder(
    private val state: ViewModelNetworkState<ErecruitmentDetailPickAgentState.DataState>,
    private val query: String,
    private val scope: CoroutineScope,
    private val owner: e0_2,
    private val onSelect: (String, String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // This must only be invoked when state is Success, because the cast throws otherwise.
        val data = (state as ViewModelNetworkState.Success).data.filteredListAgent
        lazyListScope.itemsIndexed(data) { index, _ ->
            pickAgentItem(index, data, query, scope, owner, onSelect, state)
        }
    }
}
