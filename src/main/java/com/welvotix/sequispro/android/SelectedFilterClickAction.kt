package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData

public class SelectedFilterClickAction : Function0<Unit> {
    private final var activity: PresalesActivityMonitoringIndexActivity

    private final var filterData: MonitoringFilterUIData

    public constructor(activity: PresalesActivityMonitoringIndexActivity, filterData: MonitoringFilterUIData) : super() {
        this.activity = activity
        this.filterData = filterData
    }

    /**
     * Same guard as FilterClickAction; a filter that is not clickable never reaches
     * handleFilterClick.
     */
    public override fun invoke() {
        if (this.filterData.clickable) {
            this.activity.handleFilterClick(this.filterData)
        }
    }
}
