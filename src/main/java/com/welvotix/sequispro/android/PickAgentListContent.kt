/*
 * Fills the pick-agent dialog's lazy list with one row per agent. Every row gets its index plus
 * the shared dialog state, coroutine scope, sheet state and selection callback.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState

import kotlinx.coroutines.CoroutineScope

// Agent list of the pick-agent dialog.
@OptIn(ExperimentalMaterial3Api::class)
internal class PickAgentListContent(
    private val showData: FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState,
    private val activity: FindLeadDetailActivity,
    private val pickAgentDialogState: FindLeadDetailState.PickAgentDialogState,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val callback: Function2<String, String, Unit>
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val listScope = p1 as LazyListScope
        // Agents are read only from the ShowData subtype, and any other data state throws
        // ClassCastException. The uncast showData is still passed to each row.
        val listAgent = (showData as FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData).listAgent
        listScope.itemsIndexed(listAgent) { index, agent ->
            PickAgentItem(index, agent, activity, pickAgentDialogState, scope, sheetState, callback, showData)
        }
        return Unit
    }
}
