/*
 * Loads both index data sets for a ReloadIndexData intent and emits StartReloadIndexData first,
 * then the combined data.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ReloadIndexDataFunction(private val viewModel: ErecruitmentMonitoringIndexViewModelImpl) : Function<ErecruitmentMonitoringIndexIntent, Observable<ErecruitmentMonitoringIndexResult>> {
    override fun apply(intent: ErecruitmentMonitoringIndexIntent): Observable<ErecruitmentMonitoringIndexResult> {
        // The cast throws ClassCastException for any other intent, so only ReloadIndexData intents
        // may be routed to this function.
        val indexIntent = intent as ErecruitmentMonitoringIndexIntent.ReloadIndexData
        // Zip waits for both Singles to succeed. If either fails, the zip fails and no data is
        // emitted. The conversion call receives the selected source, while the journey call gets
        // only the period and region and branch lists.
        return Single
            .zip(
                viewModel.erecruitmentMonitoringUsecase.getMonitoringWithParam(indexIntent.selectedPeriod, indexIntent.listSelectedRegionBranch, indexIntent.listAllRegionBranch, indexIntent.selectedSourceBy),
                viewModel.erecruitmentMonitoringUsecase.getMonitoring(indexIntent.selectedPeriod, indexIntent.listSelectedRegionBranch, indexIntent.listAllRegionBranch),
                ResponsePairZipper
            )
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(PairToFinishReloadIndexMapper)
            .compose(viewModel.errorComposer)
            .startWithItem(
                ErecruitmentMonitoringIndexResult.StartReloadIndexData(
                    selectedPeriod = indexIntent.selectedPeriod,
                    listSelectedRegionBranch = indexIntent.listSelectedRegionBranch,
                    selectedSourceBy = indexIntent.selectedSourceBy
                )
            )
    }
}
