/*
 * Loads the region-branch filter list on the view model's scheduler and emits one result:
 * FinishReloadRegionBranch with the list, or with null when the load fails. Because of that, load
 * errors never reach the merged intent stream.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ReloadRegionBranchMapper(
    private val viewModel: SalesMonitoringIndexViewModelImpl
) : Function<SalesMonitoringIndexIntent, Observable<SalesMonitoringIndexResult>> {
    override fun apply(intent: SalesMonitoringIndexIntent): Observable<SalesMonitoringIndexResult> {
        return viewModel.salesMonitoringUsecase
            .getFilters()
            .subscribeOn(viewModel.scheduler)
            .toObservable()
            .map(RegionBranchMapper)
            .onErrorReturn(RegionBranchErrorMapper)
    }
}
