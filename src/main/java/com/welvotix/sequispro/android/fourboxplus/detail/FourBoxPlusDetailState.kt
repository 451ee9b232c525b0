/*
 * Holds one immutable snapshot of the detail screen: period, box type, region and branch
 * selections, sort and filter choices, keyword, summary pairs, the list's load state and the last
 * result. Both derived properties read only fourBoxPlusDetailDataState: isLoading is true just for
 * Loading, and rows are non-null just for ShowData.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetDetailResponse
import org.joda.time.DateTime

/**
 * Every field has a default (null, or false for isManagement), so a no-argument instance is the
 * empty starting state; data-class equality also compares lastFourBoxPlusDetailResult, so states
 * with the same screen data but different results are unequal.
 */
data class FourBoxPlusDetailState(
        // main
        val screenTypeDataState: FourBoxPlusDetailScreenTypeDataState? = null,
        val selectedPeriod: DateTime? = null,
        val boxType: String? = null,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>? = null,
        val listAllRegionBranch: List<MonitoringRegionBranch>? = null,
        val fourBoxPlusDetailDataState: FourBoxPlusDetailDataState? = null,
        // action filter
        val defaultMonitoringSortBy: MonitoringSortBy? = null,
        val selectedMonitoringSortBy: MonitoringSortBy? = null,
        val listMonitoringSortBy: List<MonitoringSortBy>? = null,
        val listFourBoxPlusGetDetailResponse: List<FourBoxPlusGetDetailResponse>? = null,
        val filterUIData: MonitoringFilterUIData? = null,
        val keyword: String? = null,
        val isManagement: Boolean = false,
        val summaryItems: List<Pair<String, Double>>? = null,

        val lastFourBoxPlusDetailResult: FourBoxPlusDetailResult? = null
) {
    /** The list is loading (the screen shows placeholders). */
    val isLoading: Boolean get() = fourBoxPlusDetailDataState is FourBoxPlusDetailDataState.Loading

    /** The rows shown, once loaded. */
    val listFourBoxPlusDetailViewParam: List<FourBoxPlusDetailViewParam>?
        get() = (fourBoxPlusDetailDataState as? FourBoxPlusDetailDataState.ShowData)?.listFourBoxPlusDetailViewParam
}
