/*
 * Turns a failure to load regions and branches into FinishReloadRegionBranch with a null list,
 * instead of an error.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import io.reactivex.rxjava3.functions.Function

internal object RegionBranchErrorMapper : Function<Throwable, ErecruitmentMonitoringIndexResult> {
    override fun apply(t: Throwable): ErecruitmentMonitoringIndexResult {
        return ErecruitmentMonitoringIndexResult.FinishReloadRegionBranch(
            listRegionBranch = null
        )
    }
}
