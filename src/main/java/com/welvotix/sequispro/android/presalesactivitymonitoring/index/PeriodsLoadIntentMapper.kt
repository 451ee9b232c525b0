package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class PeriodsLoadIntentMapper(
    private val viewModel: PresalesActivityMonitoringIndexViewModelImpl,
) : Function<PresalesActivityMonitoringIndexIntent, Observable<PresalesActivityMonitoringIndexResult>> {
    /**
     * The intent's fields are not read, so every LoadPeriodsBranches reloads both periods and
     * regions.
     */
    override fun apply(intent: PresalesActivityMonitoringIndexIntent): Observable<PresalesActivityMonitoringIndexResult> {
        // Periods and summary are fetched together. If either fails, errorComposer turns the
        // failure into a single Error result.
        val activityMonitoringAndPeriods: Observable<PresalesActivityMonitoringIndexResult> = Single.zip(
            viewModel.usecase.getPeriods(),
            viewModel.usecase.getActivityMonitoringSummary(),
            ZipPeriodsAndBranches,
        )
            .g(viewModel.networkScheduler)
            .h()
            .j(FinishLoadMapper)
            .b(viewModel.errorComposer)

        // StartShimmer does not depend on any response; it resets the title and enters Loading.
        return Observable.c(
            Observable.just<PresalesActivityMonitoringIndexResult>(PresalesActivityMonitoringIndexResult.StartShimmer()),
            activityMonitoringAndPeriods,
        )
    }
}
