/*
 * Loads the region and branch list on the IO scheduler whatever the intent holds. Success becomes
 * a result carrying the list. An error ends in a result with a null list, so the stream completes
 * instead of failing.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ReloadRegionBranchFunction(private val viewModel: ErecruitmentMonitoringIndexViewModelImpl) : Function<ErecruitmentMonitoringIndexIntent, Observable<ErecruitmentMonitoringIndexResult>> {
    override fun apply(intent: ErecruitmentMonitoringIndexIntent): Observable<ErecruitmentMonitoringIndexResult> {
        return viewModel.erecruitmentMonitoringUsecase
            .getSources()
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(RegionBranchListMapper)
            .onErrorReturn(RegionBranchErrorMapper)
    }

}
