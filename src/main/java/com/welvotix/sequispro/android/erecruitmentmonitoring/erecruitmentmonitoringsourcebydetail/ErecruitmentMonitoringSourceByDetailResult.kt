/*
 * Describes the outcome of a Reload intent. It carries that intent's filter values unchanged, so
 * the view model can build a new title and pager from them.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import org.joda.time.DateTime

sealed class ErecruitmentMonitoringSourceByDetailResult {
    data class FinishReload(
        val sourceBy: String,
        val period: DateTime,
        val listAllRegionBranch: List<MonitoringRegionBranch>?,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?
    ) : ErecruitmentMonitoringSourceByDetailResult()
}
