/*
 * Holds the whole index screen state: the default, available and selected values for region
 * branch, source and period, the loading, error and empty flags, the chart data, and the last
 * result received.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import org.joda.time.DateTime

/**
 * Both period fields default to DateTime.now(), and each default is evaluated separately when an
 * instance is built, so the two can differ slightly; copy() keeps the existing values instead of
 * taking a new time.
 */
data class ErecruitmentMonitoringIndexState(
    val listDefaultRegionBranch: List<MonitoringRegionBranch>? = null,
    val listAllRegionBranch: List<MonitoringRegionBranch>? = null,
    val listSelectedRegionBranch: List<MonitoringRegionBranch>? = null,
    val defaultSourceBy: MasterParam = MasterParam(),
    val listAllSourceBy: List<MasterParam> = emptyList(),
    val selectedSourceBy: MasterParam = MasterParam(),
    val defaultPeriod: DateTime = DateTime.now(),
    val selectedPeriod: DateTime = DateTime.now(),
    val listAllPeriod: List<DateTime> = emptyList(),
    val listMonitoringFilterUIData: List<MonitoringFilterUIData> = emptyList(),
    val isLoading: Boolean = false,
    val monitoringIndexData: ErecruitmentMonitoringIndexData? = null,
    val showErrorRetry: Boolean = false,
    val showEmpty: Boolean = false,
    val lastIndexResult: ErecruitmentMonitoringIndexResult? = null
)
