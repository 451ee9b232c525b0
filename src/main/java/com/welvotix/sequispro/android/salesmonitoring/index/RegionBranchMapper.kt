/*
 * Wraps a loaded region-branch list, empty or not, in FinishReloadRegionBranch; the reducer uses
 * that one list as the default, full and selected set.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import io.reactivex.rxjava3.functions.Function

object RegionBranchMapper : Function<List<MonitoringRegionBranch>, SalesMonitoringIndexResult> {
    override fun apply(listRegionBranch: List<MonitoringRegionBranch>): SalesMonitoringIndexResult {
        return SalesMonitoringIndexResult.FinishReloadRegionBranch(listRegionBranch)
    }
}
