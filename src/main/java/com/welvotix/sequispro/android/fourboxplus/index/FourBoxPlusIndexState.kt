package com.welvotix.sequispro.android.fourboxplus.index

import org.joda.time.DateTime

/**
 * Each DateTime.now() default reads the clock separately when the object is built, so the two
 * periods can differ by milliseconds.
 */
data class FourBoxPlusIndexState(
    val listDefaultRegionBranch: List<RegionBranch>? = null,
    val listAllRegionBranch: List<Region>? = null,
    val listSelectedRegionBranch: List<RegionBranch>? = null,

    val defaultPeriod: DateTime = DateTime.now(),
    val selectedPeriod: DateTime = DateTime.now(),
    val listAllPeriod: List<DateTime> = emptyList(),

    val listMonitoringFilterUIData: List<MonitoringFilterUIData> = emptyList(),

    val fourBoxPlusIndexDataState: FourBoxPlusIndexDataState? = null,

    val lastUpdatedAt: DateTime? = null,

    val isLoading: Boolean = false,

    val lastFourBoxPlusIndexResult: FourBoxPlusIndexResult? = null
)
