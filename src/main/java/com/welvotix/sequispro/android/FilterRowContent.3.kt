package com.welvotix.sequispro.android

import androidx.compose.foundation.lazy.LazyListScope
import com.welvotix.sequispro.android.presalesactivitymonitoring.index.PresalesActivityMonitoringIndexState

public class FilterRowContent : Function1<LazyListScope, Unit> {
    private final var activity: PresalesActivityMonitoringIndexActivity

    private final var state: PresalesActivityMonitoringIndexState

    public constructor(activity: PresalesActivityMonitoringIndexActivity, state: PresalesActivityMonitoringIndexState) : super() {
        this.activity = activity
        this.state = state
    }

    public override fun invoke(p0: LazyListScope) {
        // Read once, so the item count, the content type and the item content all index the same
        // list.
        val listMonitoringFilterUIData = this.state.listMonitoringFilterUIData
        val contentType = LazyRowItemKeys(listMonitoringFilterUIData)
        val itemContent = LazyRowItemContent(listMonitoringFilterUIData, this.state, this.activity)
        // No key lambda is given, so items are identified by position, and the content type is
        // null for every index.
        p0.items(listMonitoringFilterUIData.size, null, contentType) { index ->
            itemContent(this, index)
        }
    }
}
