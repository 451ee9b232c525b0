/*
 * Lists the requests the monitoring index can make: load a screen for a period and region-branch
 * selection, load periods and region-branches, and apply a sort and keyword filter.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByType
import org.joda.time.LocalDate

sealed class PresalesActivityMonitoringIndexIntent {
    /**
     * Carries the period bounds, branch code, region id and app-bar title, plus the full and the
     * selected region-branch lists, either of which may be null.
     */
    data class LoadScreenType(
        val typeScreen: TypeScreen,
        val startPeriod: LocalDate,
        val endPeriod: LocalDate,
        val branchCode: String,
        val regionId: String,
        val titleAppBar: String,
        val listAllRegionBranch: List<MonitoringRegionBranch>?,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?
    ) : PresalesActivityMonitoringIndexIntent()

    /**
     * Takes no parameters, so one shared object stands for every such request.
     */
    object LoadPeriodsRegionBranch : PresalesActivityMonitoringIndexIntent()

    /**
     * Has the same three fields as FinishSortByFilter, so the values can pass across unchanged.
     */
    data class LoadScreenSortByFilter(
        val selectSortType: PresalesActivityMonitoringIndexSortByType,
        val keyword: String,
        val notSearchKeyword: Boolean
    ) : PresalesActivityMonitoringIndexIntent()
}
