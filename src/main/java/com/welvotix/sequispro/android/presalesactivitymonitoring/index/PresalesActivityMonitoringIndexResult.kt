/*
 * Lists the outcomes that come back from index requests: period changes, loaded region data,
 * loaded periods and region-branches, sort-filter choices, errors and a loading flag. Several
 * results repeat fields of the intent types, so values pass from request to result.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringRegionsResponse
import com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby.PresalesActivityMonitoringIndexSortByType
import org.joda.time.LocalDate

sealed class PresalesActivityMonitoringIndexResult {
    /**
     * Holds only the new period bounds; the regions response and screen details come separately in
     * FinishOnPeriodChange.
     */
    data class OnPeriodChange(
        val selectedStartPeriod: LocalDate,
        val selectedEndPeriod: LocalDate
    ) : PresalesActivityMonitoringIndexResult()

    /**
     * Pairs a non-null regions response with the selection, screen type, title, branch code and
     * region id, most of which repeat LoadScreenType fields.
     */
    data class FinishOnPeriodChange(
        val activityMonitoringRegions: ActivityMonitoringRegionsResponse,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?,
        val typeScreen: TypeScreen,
        val titleAppBar: String,
        val branchCode: String,
        val regionId: String
    ) : PresalesActivityMonitoringIndexResult()

    /**
     * The period map uses star projections, so its keys and values must be cast before use.
     */
    data class FinishLoadPeriodRegionBranch(
        val listPeriod: Map<*, *>,
        val listRegionBranch: List<MonitoringRegionBranch>?
    ) : PresalesActivityMonitoringIndexResult()

    data class FinishSortByFilter(
        val selectSortType: PresalesActivityMonitoringIndexSortByType,
        val keyword: String,
        val notSearchKeyword: Boolean
    ) : PresalesActivityMonitoringIndexResult()

    /**
     * Carries only a message string, with no cause or code.
     */
    data class Error(val message: String): PresalesActivityMonitoringIndexResult()

    /**
     * With no argument, isLoading is true; false must be passed explicitly.
     */
    data class StartShimmer(val isLoading: Boolean = true): PresalesActivityMonitoringIndexResult()
}
