/*
 * Lists the requests the sales monitoring index can receive: initialise, reload the region and
 * branch list, or reload the index data for a period.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import org.joda.time.DateTime

sealed class SalesMonitoringIndexIntent {
    object Init: SalesMonitoringIndexIntent()
    /**
     * Only selectedPeriod is required. The region and branch lists and isManagement may all be
     * null.
     */
    data class ReloadIndexData(
        val selectedPeriod: DateTime,
        val listAllRegionBranch: List<MonitoringRegionBranch>?,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?,
        val isManagement: Boolean?
    ): SalesMonitoringIndexIntent()
    object ReloadRegionBranch: SalesMonitoringIndexIntent()
}
