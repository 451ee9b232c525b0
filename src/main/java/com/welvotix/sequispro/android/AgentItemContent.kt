/*
 * Renders one row of the agent picker's lazy list. It takes the agent at the given index and draws
 * it through the activity's AgentItem. The row is marked selected when its agent code equals the
 * dialog state's selectedAgentCode. Its click is a PickAgentSelectAction, which hides the sheet
 * and reports the agent's code and name. The gaps and dividers around a row depend on its position
 * in the list.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState
import com.welvotix.sequispro.android.theme.SequisProColor
import kotlinx.coroutines.CoroutineScope

class AgentItemContent(
    private val items: List<FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData.Agent>,
    private val activity: FindLeadDetailActivity,
    private val state: FindLeadDetailState.PickAgentDialogState,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val callback: (String, String) -> Unit,
    private val showDataState: FindLeadDetailState.PickAgentDialogState.DataState.ShowData.ShowDataState.ShowData
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItem: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        // Only the first row gets a leading 10 dp gap; every later row's top gap comes from the
        // previous row's trailing spacer.
        if (index == 0) Spacer(modifier = Modifier.height(10.dp))
        activity.AgentItem(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(horizontal = 24.dp),
            agent = item,
            isSelected = item.agentCode == state.selectedAgentCode,
            onClick = PickAgentSelectAction(
                scope = scope,
                onSelect = callback,
                agent = item,
                sheetState = sheetState
            )
        )
        // Every row except the last gets a gap, a divider and another gap after it; for 3 agents,
        // indexes 0 and 1 get dividers and index 2 does not.
        if (index < showDataState.listAgent.size - 1) {
            Spacer(modifier = Modifier.height(10.dp))
            Divider(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 24.dp),
                thickness = 1.dp,
                color = SequisProColor.Divider

            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The last row ends with a plain gap instead of a divider, so a single agent at index 0
        // gets both the leading and trailing gaps and no divider.
        if (index == showDataState.listAgent.size - 1) Spacer(modifier = Modifier.height(10.dp))
    }
}
