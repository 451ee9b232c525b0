/*
 * Wraps a successfully loaded region and branch list, unchanged, in a FinishReloadRegionBranch
 * result.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

import io.reactivex.rxjava3.functions.Function

internal object RegionBranchListMapper : Function<List<MonitoringRegionBranch>, ErecruitmentMonitoringIndexResult> {
    override fun apply(list: List<MonitoringRegionBranch>): ErecruitmentMonitoringIndexResult {
        return ErecruitmentMonitoringIndexResult.FinishReloadRegionBranch(
            listRegionBranch = list
        )
    }
}
