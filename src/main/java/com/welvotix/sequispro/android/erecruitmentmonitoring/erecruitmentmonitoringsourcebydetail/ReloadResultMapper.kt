/*
 * Copies a Reload intent's four fields into FinishReload. The cast throws ClassCastException for
 * any other intent type, but Reload is the sealed class's only subclass, so every intent passes.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail

import io.reactivex.rxjava3.functions.Function

internal object ReloadResultMapper : Function<ErecruitmentMonitoringSourceByDetailIntent, ErecruitmentMonitoringSourceByDetailResult> {
    override fun apply(t: ErecruitmentMonitoringSourceByDetailIntent): ErecruitmentMonitoringSourceByDetailResult {
        t as ErecruitmentMonitoringSourceByDetailIntent.Reload
        return ErecruitmentMonitoringSourceByDetailResult.FinishReload(
            sourceBy = t.sourceBy,
            period = t.period,
            listAllRegionBranch = t.listAllRegionBranch,
            listSelectedRegionBranch = t.listSelectedRegionBranch
        )
    }
}
