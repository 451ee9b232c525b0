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
     * A filter that is not closeable (a disabled chip, a view-by of one branch) never reaches
     * handleFilterClick.
     */
    public override fun invoke() {
        if (this.filterData.closeable) {
            PresalesActivityMonitoringIndexActivity.handleFilterClick(this.activity, this.filterData)
        }
    }
}
