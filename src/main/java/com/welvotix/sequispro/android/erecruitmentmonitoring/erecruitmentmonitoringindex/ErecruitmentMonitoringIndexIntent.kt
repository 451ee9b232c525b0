/*
 * Defines the actions the index screen can send: start up, reload the region branch list, or
 * reload index data for a chosen period, set of region branches and source.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import org.joda.time.DateTime

sealed class ErecruitmentMonitoringIndexIntent {
    object Init : ErecruitmentMonitoringIndexIntent()
    object ReloadRegionBranch : ErecruitmentMonitoringIndexIntent()
    data class ReloadIndexData(
        val selectedPeriod: DateTime,
        val listAllRegionBranch: List<MonitoringRegionBranch>?,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?,
        val selectedSourceBy: MasterParam,
    ) : ErecruitmentMonitoringIndexIntent()
}
