/*
 * Handles a period and region-branch load intent by fetching the periods and the monitoring
 * summary together on the network scheduler. It emits a loading result, then either the loaded
 * data or an error result. The intent's own fields are not read.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class PeriodsLoadIntentMapper(
    private val viewModel: PresalesActivityMonitoringIndexViewModelImpl,
) : Function<PresalesActivityMonitoringIndexIntent, Observable<PresalesActivityMonitoringIndexResult>> {
    override fun apply(intent: PresalesActivityMonitoringIndexIntent): Observable<PresalesActivityMonitoringIndexResult> {
        val activityMonitoringAndPeriods: Observable<PresalesActivityMonitoringIndexResult> = Single.zip(
            viewModel.usecase.getPeriods() as Single<Map<*, *>>,
            viewModel.usecase.getActivityMonitoringSummary() as Single<List<MonitoringRegionBranch>>,
            ZipPeriodsAndBranches,
        )
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(FinishLoadMapper)
            .compose(viewModel.errorComposer)

        // concat subscribes to the fetch only after StartShimmer has been emitted, so the reducer
        // always enters Loading before the data or the error arrives.
        return Observable.concat(
            Observable.just<PresalesActivityMonitoringIndexResult>(PresalesActivityMonitoringIndexResult.StartShimmer()),
            activityMonitoringAndPeriods,
        )
    }
}
