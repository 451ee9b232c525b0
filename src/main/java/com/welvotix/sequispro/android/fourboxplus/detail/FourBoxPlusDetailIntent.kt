/*
 * Describes the inputs the four-box-plus detail screen can receive: a setup from the parcelled
 * launch data, a reload request carrying the screen level, period, box type and optional
 * region/branch lists, and a filter change with a sort order and keyword.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import org.joda.time.DateTime

sealed class FourBoxPlusDetailIntent {
    data class Init(val fourBoxPlusDetailParcelData: FourBoxPlusDetailParcelData) : FourBoxPlusDetailIntent()

    data class Reload(
        val screenTypeDataState: FourBoxPlusDetailScreenTypeDataState,
        val selectedPeriod: DateTime,
        val boxType: String,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?,
        val listAllRegionBranch: List<MonitoringRegionBranch>?
    ) : FourBoxPlusDetailIntent()

    data class OnFilterChange(val selectedMonitoringSortBy: MonitoringSortBy, val keyword: String) :
        FourBoxPlusDetailIntent()
}
