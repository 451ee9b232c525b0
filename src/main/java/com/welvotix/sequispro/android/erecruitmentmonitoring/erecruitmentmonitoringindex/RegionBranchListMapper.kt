package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.util.MonitoringFilterUIData

import io.reactivex.rxjava3.functions.Function

/**
 * Wraps the loaded list, and the reducer then uses it as default, all and selected alike.
 */
internal object RegionBranchListMapper : Function<List<MonitoringFilterUIData>, ErecruitmentMonitoringIndexResult> {
    override fun apply(list: List<MonitoringFilterUIData>): ErecruitmentMonitoringIndexResult {
        return ErecruitmentMonitoringIndexResult.FinishReloadRegionBranch(
            listRegionBranch = list
        )
    }
}
