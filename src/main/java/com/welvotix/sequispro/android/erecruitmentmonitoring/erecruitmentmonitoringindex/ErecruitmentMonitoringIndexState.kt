package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.entity.MasterParam
import org.joda.time.DateTime

/**
 * Each DateTime.now() default runs separately on every construction, so defaultPeriod and
 * selectedPeriod can differ by a few milliseconds. Region branch lists default to null, while the
 * other lists default to empty.
 */
data class ErecruitmentMonitoringIndexState(
    val listDefaultRegionBranch: List<*>? = null,
    val listAllRegionBranch: List<*>? = null,
    val listSelectedRegionBranch: List<*>? = null,
    val defaultSourceBy: MasterParam = MasterParam(),
    val listAllSourceBy: List<*> = emptyList<Any>(),
    val selectedSourceBy: MasterParam = MasterParam(),
    val defaultPeriod: DateTime = DateTime.now(),
    val selectedPeriod: DateTime = DateTime.now(),
    val listAllPeriod: List<*> = emptyList<Any>(),
    val listMonitoringFilterUIData: List<*> = emptyList<Any>(),
    val isLoading: Boolean = false,
    val erecruitmentMonitoringIndexData: ErecruitmentMonitoringIndexData? = null,
    val showErrorRetry: Boolean = false,
    val showEmpty: Boolean = false,
    val lastErecruitmentMonitoringIndexResult: ErecruitmentMonitoringIndexResult? = null
)
