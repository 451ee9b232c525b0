package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData

public class FilterClickAction : Function0<Unit> {
    private final var activity: PresalesActivityMonitoringIndexActivity

    private final var filterData: MonitoringFilterUIData

    public constructor(activity: PresalesActivityMonitoringIndexActivity, filterData: MonitoringFilterUIData) : super() {
        this.activity = activity
        this.filterData = filterData
    }

    public override fun invoke() {
        // A tap on a filter that is not clickable does nothing, even though its button is still
        // drawn.
        if (this.filterData.clickable) {
            this.activity.handleFilterClick(this.filterData)
        }
    }
}
