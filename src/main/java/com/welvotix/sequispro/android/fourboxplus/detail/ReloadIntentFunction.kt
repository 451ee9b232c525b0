/*
 * Runs a Reload intent as one network round trip: the agent load and a detail request picked by
 * the screen type are zipped on the view model's networkScheduler and turned into results. The
 * stream always emits StartReload first, then FinishReload, or an Error result if either request
 * fails, and then completes. Passing any intent other than Reload makes the cast throw
 * ClassCastException.
 */
package com.welvotix.sequispro.android.fourboxplus.detail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ReloadIntentFunction(private val viewModel: FourBoxPlusDetailViewModelImpl) :
    Function<FourBoxPlusDetailIntent, Observable<FourBoxPlusDetailResult>> {
    override fun apply(t: FourBoxPlusDetailIntent): Observable<FourBoxPlusDetailResult> {
        t as FourBoxPlusDetailIntent.Reload
        // Single.zip waits for both sources, so the agent and the list arrive together; the branch
        // list call adds regionId, and the agent list call sends regionId and branchCode without
        // the region-branch selections.
        return Single.zip(
            viewModel.agentUsecase.loadAgents(false),
            when (t.screenTypeDataState) {
                is FourBoxPlusDetailScreenTypeDataState.RegionList -> viewModel.fourBoxPlusUsecase.getDetailByBox(
                    t.boxType,
                    t.listSelectedRegionBranch,
                    t.listAllRegionBranch,
                    t.selectedPeriod
                )

                is FourBoxPlusDetailScreenTypeDataState.BranchList -> viewModel.fourBoxPlusUsecase.getDetailByBoxAndRegion(
                    t.selectedPeriod,
                    t.boxType,
                    t.screenTypeDataState.regionId,
                    t.listSelectedRegionBranch,
                    t.listAllRegionBranch
                )

                is FourBoxPlusDetailScreenTypeDataState.AgentList -> viewModel.fourBoxPlusUsecase.getDetailByBranch(
                    t.selectedPeriod,
                    t.boxType,
                    t.screenTypeDataState.regionId,
                    t.screenTypeDataState.branchCode
                )
            },
            AgentListZipFunction
        )
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(ReloadResultFunction)
            .onErrorReturn(ErrorResultFunction)
            .startWithArray(FourBoxPlusDetailResult.StartReload)

    }
}
