/*
 * Immutable snapshot holding the region-branch lists, the periods, the filter entries, the content
 * outcome, a loading flag and the latest result; as a data class it changes only through copy.
 */
package com.welvotix.sequispro.android.fourboxplus.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData

import org.joda.time.DateTime

data class FourBoxPlusIndexState(
    val listDefaultRegionBranch: List<MonitoringRegionBranch>? = null,
    val listAllRegionBranch: List<MonitoringRegionBranch>? = null,
    val listSelectedRegionBranch: List<MonitoringRegionBranch>? = null,

    val defaultPeriod: DateTime = DateTime.now(),
    val selectedPeriod: DateTime = DateTime.now(),
    val listAllPeriod: List<DateTime> = emptyList(),

    val listMonitoringFilterUIData: List<MonitoringFilterUIData> = emptyList(),

    val dataState: FourBoxPlusIndexDataState? = null,

    val lastUpdatedAt: DateTime? = null,

    val isLoading: Boolean = false,

    val lastFourBoxPlusIndexResult: FourBoxPlusIndexResult? = null
)
