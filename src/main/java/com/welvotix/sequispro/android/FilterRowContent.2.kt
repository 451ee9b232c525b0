/*
 * Emits one lazy-row item for each entry of state.listMonitoringFilterUIData, each a filter button
 * wired to a FilterClickAction. A thin gray vertical divider is drawn before the first button and
 * after the last. A single filter therefore gets both dividers, and an empty list emits nothing.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringAgentState
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState

class FilterRowContent(
    private val state: PresalesActivityMonitoringAgentState,
    private val activity: PresalesActivityMonitoringAgentActivity
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.itemsIndexed(state.listMonitoringFilterUIData) { index, item ->
            if (index == 0) {
                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .height(24.dp),
                    color = Color.Gray,
                )
            }

            // Because remember is keyed on item and activity, the click handler is rebuilt only
            // when one of them changes across recompositions.
            val onClick = remember(item, activity) { FilterClickAction(item, activity) }
            ComposeButtonFilter(
                modifier = Modifier,
                onClick = onClick,
                label = item.label,
                state = when (item.state) {
                    MonitoringFilterUIData.State.NOT_CHANGED -> ComposeButtonFilterState.NOT_CHANGED
                    MonitoringFilterUIData.State.CHANGED -> ComposeButtonFilterState.CHANGED
                    MonitoringFilterUIData.State.DISABLED -> ComposeButtonFilterState.DISABLED
                }
            )

            // Checked independently of the first-index test, so a one-item list gets a divider on
            // each side.
            if (index == state.listMonitoringFilterUIData.lastIndex) {
                Divider(
                    modifier = Modifier
                        .width(1.dp)
                        .height(24.dp),
                    color = Color.Gray,
                )
            }
        }
    }
}
