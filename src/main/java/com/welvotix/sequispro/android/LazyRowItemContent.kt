/*
 * Draws one filter button of a lazy row for an index, taking the label and state from the item at
 * that index and sending clicks to a SelectedFilterClickAction built for that item and the
 * activity. A light-gray divider comes before the first item and after the index that equals the
 * last index of the state's filter list. When the state's screen type differs from its default,
 * VIEW_BY items draw no button, though their dividers can still appear.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.MonitoringFilterType
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter
import com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState

internal class LazyRowItemContent {
    private final var items: List<MonitoringFilterUIData>

    private final var state: PresalesActivityMonitoringIndexState

    private final var activity: PresalesActivityMonitoringIndexActivity

    public constructor(items: List<MonitoringFilterUIData>, state: PresalesActivityMonitoringIndexState, activity: PresalesActivityMonitoringIndexActivity) : super() {
        this.items = items
        this.state = state
        this.activity = activity
    }

    @Composable
    public operator fun invoke(p0: LazyItemScope, p1: Int) {
        // Throws IndexOutOfBoundsException if p1 falls outside items.
        val data = this.items.get(p1)
        val modifier = Modifier
        if (p1 == 0) {
            HorizontalDivider(modifier.fillMaxWidth().padding(24.dp), color = Color.LightGray)
        }
        // Both branches map the UI state to the button state one to one, so only the VIEW_BY
        // exclusion differs between them.
        if (this.state.typeScreen != this.state.defaultTypeScreen) {
            // VIEW_BY filters are not shown on this screen
            if (data.type != MonitoringFilterType.VIEW_BY) {
                // Keyed on data and activity, so a new click action is built only when either
                // changes and the same one is kept across recompositions.
                val rememberedValue = remember(data, activity) { SelectedFilterClickAction(activity, data) }
                ComposeButtonFilter(modifier, rememberedValue, data.label, when (data.state) {
                    MonitoringFilterUIData.State.NOT_CHANGED -> ComposeButtonFilterState.NOT_CHANGED
                    MonitoringFilterUIData.State.CHANGED -> ComposeButtonFilterState.CHANGED
                    MonitoringFilterUIData.State.DISABLED -> ComposeButtonFilterState.DISABLED
                })
            }
        } else {
            val rememberedValue = remember(data, this.activity) { SelectedFilterClickAction(this.activity, data) }
            ComposeButtonFilter(modifier, rememberedValue, data.label, when (data.state) {
                MonitoringFilterUIData.State.NOT_CHANGED -> ComposeButtonFilterState.NOT_CHANGED
                MonitoringFilterUIData.State.CHANGED -> ComposeButtonFilterState.CHANGED
                MonitoringFilterUIData.State.DISABLED -> ComposeButtonFilterState.DISABLED
            })
        }
        // Compares p1 with the last index of state.listMonitoringFilterUIData rather than items;
        // with a three-element list the divider follows index 2.
        if (p1 == this.state.listMonitoringFilterUIData.lastIndex) {
            HorizontalDivider(modifier.fillMaxWidth().padding(24.dp), color = Color.LightGray)
        }
    }
}
