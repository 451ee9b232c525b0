/*
 * Turns a region-branch load failure into FinishReloadRegionBranch(null), which the reducer stores
 * as null lists rather than as an error.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import io.reactivex.rxjava3.functions.Function

object RegionBranchErrorMapper : Function<Throwable, SalesMonitoringIndexResult> {
    override fun apply(throwable: Throwable): SalesMonitoringIndexResult {
        return SalesMonitoringIndexResult.FinishReloadRegionBranch(null)
    }
}
