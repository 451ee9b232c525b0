/*
 * Draws one button in the monitoring filter list. The item's UI state maps one-to-one onto the
 * button widget's state. Its click runs a FilterClickAction that is remembered per item and
 * activity. Transparent dividers with 24 dp padding add space before the first item and after the
 * last.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun FilterItemContent(
    index: Int,
    items: List<com.welvotix.sequispro.android.core.util.MonitoringFilterUIData>,
    activity: com.welvotix.sequispro.android.FourBoxPlusIndexActivity,
    state: com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState
) {
    // An index outside items throws.
    val item = items[index]
    if (index == 0) {
        Divider(modifier = Modifier.fillMaxWidth().padding(24.dp), color = Color.Transparent)
    }
    val onClick = remember(item, activity) {
        FilterClickAction(
            filter = item,
            activity = activity
        )
    }
    val buttonState = when (item.state) {
        com.welvotix.sequispro.android.core.util.MonitoringFilterUIData.State.NOT_CHANGED -> com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState.NOT_CHANGED
        com.welvotix.sequispro.android.core.util.MonitoringFilterUIData.State.DISABLED -> com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState.DISABLED
        com.welvotix.sequispro.android.core.util.MonitoringFilterUIData.State.CHANGED -> com.welvotix.sequispro.android.theme.widget.ComposeButtonFilterState.CHANGED
    }
    com.welvotix.sequispro.android.theme.widget.ComposeButtonFilter(
        modifier = Modifier,
        onClick = onClick,
        label = item.label,
        state = buttonState
    )
    // The last index comes from the state's list, not from items. When FilterRowContent calls
    // this, both are the same list, so only the final item gets the trailing divider.
    if (index == state.listMonitoringFilterUIData.lastIndex) {
        Divider(modifier = Modifier.fillMaxWidth().padding(24.dp), color = Color.Transparent)
    }
}
