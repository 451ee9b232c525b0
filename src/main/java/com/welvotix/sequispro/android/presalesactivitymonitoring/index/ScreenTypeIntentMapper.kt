/*
 * Turns a screen-type intent into a request for the matching list: all regions, one region's
 * branches, or one branch's agents. It first emits StartShimmer and an OnPeriodChange carrying the
 * intent's period. It then emits one FinishOnPeriodChange built from the response, or an error
 * result if the request fails.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.presalesactivitymonitoring.ActivityMonitoringRegionsResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ScreenTypeIntentMapper(
    private val viewModel: PresalesActivityMonitoringIndexViewModelImpl,
) : Function<PresalesActivityMonitoringIndexIntent, Observable<PresalesActivityMonitoringIndexResult>> {
    override fun apply(t: PresalesActivityMonitoringIndexIntent): Observable<PresalesActivityMonitoringIndexResult> {
        // The cast requires a LoadScreenType intent; the screen-type composer passes only that
        // type.
        val type = (t as PresalesActivityMonitoringIndexIntent.LoadScreenType)

        val observable = when (type.typeScreen) {
            TypeScreen.ListRegion -> {
                // The region list is requested with both the selected and the full region-branch
                // lists and the period as strings.
                viewModel.usecase.getActivityMonitoring(
                    type.listSelectedRegionBranch,
                    type.startPeriod.toString(),
                    type.endPeriod.toString(),
                    type.listAllRegionBranch,
                )
            }

            TypeScreen.ListBranch -> {
                // The branch list is scoped by regionId.
                viewModel.usecase.getBranch(
                    type.regionId,
                    type.startPeriod.toString(),
                    type.endPeriod.toString(),
                    type.listSelectedRegionBranch,
                    type.listAllRegionBranch,
                )
            }

            TypeScreen.ListAgent -> {
                // The agent list needs only the branch code and the period.
                viewModel.usecase.getAgent(
                    type.branchCode,
                    type.startPeriod.toString(),
                    type.endPeriod.toString(),
                )
            }

            TypeScreen.ListNotAvailable -> {
                // ListNotAvailable still issues a region request, with empty lists and empty
                // period strings.
                viewModel.usecase.getActivityMonitoring(emptyList<Any>(), "", "", emptyList<Any>())
            }
        }

        // startWithArray emits its two items on subscription before the request starts, so the
        // reducer updates the period filter and shows loading at once. errorComposer sits after
        // map, so a failure becomes an error result and not a stream error.
        return (observable as Single<ActivityMonitoringRegionsResponse>).subscribeOn(viewModel.networkScheduler).toObservable()
            .map(ScreenTypeResponseMapper(type))
            .compose(viewModel.errorComposer)
            .startWithArray(
                *arrayOf<PresalesActivityMonitoringIndexResult>(
                    PresalesActivityMonitoringIndexResult.StartShimmer(),
                    PresalesActivityMonitoringIndexResult.OnPeriodChange(
                        type.startPeriod,
                        type.endPeriod,
                    ),
                ),
            )
    }

}
