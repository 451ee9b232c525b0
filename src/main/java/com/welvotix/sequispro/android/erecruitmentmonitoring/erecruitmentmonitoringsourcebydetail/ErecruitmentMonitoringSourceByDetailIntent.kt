/*
 * Describes the single user request this screen handles: Reload carries the source-by key, the
 * period, and optional full and selected region-branch lists.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import org.joda.time.DateTime

sealed class ErecruitmentMonitoringSourceByDetailIntent {
    data class Reload(
        val sourceBy: String,
        val period: DateTime,
        val listAllRegionBranch: List<MonitoringRegionBranch>?,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?
    ) : ErecruitmentMonitoringSourceByDetailIntent()
}
