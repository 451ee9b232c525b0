/*
 * Holds an immutable snapshot of the sales monitoring index screen: region/branch lists, period
 * choices, filter UI data, loaded index data, last update time, and loading, error and empty
 * flags.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData
import org.joda.time.DateTime

/**
 * Both period defaults call DateTime.now() separately at construction, so they can differ
 * slightly. The region/branch lists default to null, not empty, when unset.
 */
data class SalesMonitoringIndexState(
  val listDefaultRegionBranch: List<MonitoringRegionBranch>? = null,
  val listAllRegionBranch: List<MonitoringRegionBranch>? = null,
  val listSelectedRegionBranch: List<MonitoringRegionBranch>? = null,
  val defaultPeriod : DateTime = DateTime.now(),
  val selectedPeriod : DateTime = DateTime.now(),
  val listAllPeriod : List<DateTime> = emptyList(),
  val listMonitoringFilterUIData: List<MonitoringFilterUIData> = emptyList(),
  val salesMonitoringIndexData: SalesMonitoringIndexData? = null,
  val lastUpdatedAt: DateTime? = null,
  val isLoading: Boolean = false,
  val showErrorRetry: Boolean = false,
  val showEmpty: Boolean = false,
  val isManagement: Boolean? = null,
  val lastSalesMonitoringIndexResult: SalesMonitoringIndexResult? = null
)
