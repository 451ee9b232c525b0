package com.welvotix.sequispro.android.fourboxplus.detail

import com.welvotix.sequispro.android.core.entity.MonitoringSortBy
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetDetailResponse
import org.joda.time.DateTime

/**
 * Every field has a default, null or false for isManagement, so FourBoxPlusDetailState() builds an
 * empty state. Lists are nullable, so null and empty lists are separate cases and readers must
 * handle both.
 */
data class FourBoxPlusDetailState(
        // main
        val fourBoxPlusDetailScreenTypeDataState: FourBoxPlusDetailScreenTypeDataState? = null,
        val selectedPeriod: DateTime? = null,
        val boxType: String? = null,
        val listSelectedRegionBranch: List<RegionCompanyPolicyNumberAssignmentStructure>? = null,
        val listAllRegionBranch: List<RegionCompanyPolicyNumberAssignmentStructure>? = null,
        val fourBoxPlusDetailDataState: FourBoxPlusDetailDataState? = null,
        // action filter
        val defaultMonitoringSortBy: MonitoringSortBy? = null,
        val selectedMonitoringSortBy: MonitoringSortBy? = null,
        val listMonitoringSortBy: List<MonitoringSortBy>? = null,
        val listFourBoxPlusGetDetailResponse: List<FourBoxPlusGetDetailResponse>? = null,
        val monitoringFilterUIData: MonitoringFilterUIData? = null,
        val keyword: String? = null,
        val isManagement: Boolean = false,
        val listFourBoxPlusTotalUIData: List<FourBoxPlusTotalUIData>? = null,

        val lastFourBoxPlusDetailResult: FourBoxPlusDetailResult? = null
)
