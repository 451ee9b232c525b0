/*
 * Turns a ReloadIndexData intent into a stream that first emits StartReloadIndexData and then
 * either FinishReloadIndexData or ErrorRetry. Eight calls run through one Single.zip on the view
 * model's scheduler, and if any one fails the whole zip fails. The view model's errorComposer then
 * converts that failure into ErrorRetry. The start item is added after the error handling, so it
 * is emitted even when the loads fail.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single

internal class ReloadIndexDataMapper(
    private val viewModel: SalesMonitoringIndexViewModelImpl
) : Function<SalesMonitoringIndexIntent, Observable<SalesMonitoringIndexResult>> {
    override fun apply(intent: SalesMonitoringIndexIntent): Observable<SalesMonitoringIndexResult> {
        // The cast throws for any other intent type; the view model routes only ReloadIndexData
        // intents here.
        val reloadIndexData = intent as SalesMonitoringIndexIntent.ReloadIndexData
        val period = reloadIndexData.selectedPeriod
        val listRegionBranch = reloadIndexData.listSelectedRegionBranch
        val listAllRegionBranch = reloadIndexData.listAllRegionBranch
        val isManagement = reloadIndexData.isManagement

        return Single.zip(
            viewModel.salesMonitoringUsecase.getSalesRanking(period, listRegionBranch, listAllRegionBranch),
            viewModel.salesMonitoringUsecase.getSalesTarget(period, listRegionBranch, listAllRegionBranch),
            viewModel.salesMonitoringUsecase.getSalesCount(period, listRegionBranch, listAllRegionBranch),
            viewModel.salesMonitoringUsecase.getSalesBreakdown(period, listRegionBranch, listAllRegionBranch),
            viewModel.salesMonitoringUsecase.getDailyActivity(period),
            if (isManagement != null) {
                // A non-null flag from the intent is used as is, and no agent request is made.
                Single.just(isManagement)
            } else {
                // Otherwise the loaded agent is mapped through AgentGroupFilter, which yields true
                // only when its group id equals "2".
                viewModel.agentUsecase
                    .loadAgents(false)
                    .map(AgentGroupFilter(viewModel))
            },
            viewModel.salesMonitoringUsecase.getSummary(),
            viewModel.salesMonitoringUsecase.getSalesPerformance(period, listRegionBranch, listAllRegionBranch),
            LocalDataCombiner
        )
            .subscribeOn(viewModel.scheduler)
            .toObservable()
            .map(LocalDataToResult)
            .compose(viewModel.errorComposer)
            .startWithItem(
                SalesMonitoringIndexResult.StartReloadIndexData(period, listRegionBranch)
            )
    }
}
