/*
 * Click handler for one agent row: it launches the sheet's hide in the given scope and, without
 * waiting for it, passes the agent's code and name to onSelect.
 */
package com.welvotix.sequispro.android

import androidx.compose.material.ModalBottomSheetState
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PickAgentSelectAction(
    private val scope: CoroutineScope,
    private val onSelect: (String, String) -> Unit,
    private val agent: FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData.Agent,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
        onSelect(agent.agentCode, agent.agentName)
    }
}
