/*
 * Holds one region row for the view-by dialog: the region, whether it counts as selected, and its
 * branch rows.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.welvotix.sequispro.android.core.entity.MonitoringRegion

data class MonitoringViewByRegionViewParam(
    val monitoringRegion: MonitoringRegion,
    val isSelected: Boolean,
    val listMonitoringViewByBranchViewParam: List<MonitoringViewByBranchViewParam>,
)
