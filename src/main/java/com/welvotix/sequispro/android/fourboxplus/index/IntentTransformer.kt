/*
 * Turns index-screen intents into results. The view model's top-level instance splits the intent
 * stream by class, sends Init to initComposer and each change intent to its own instance, and
 * merges all their results for the scan in listen. Each change instance runs parallel use case
 * calls on the view model's scheduler and zips them into one Finish result. A failure becomes an
 * Error result through errorComposer, and a Start result is emitted ahead of either.
 */
package com.welvotix.sequispro.android.fourboxplus.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single

// type 0 handles period changes, type 1 region/branch changes; any other type
// splits the intents by class and merges the results of their composers.
class IntentTransformer(
    val viewModel: FourBoxPlusIndexViewModelImpl,
    val type: Int
) : ObservableTransformer<FourBoxPlusIndexIntent, FourBoxPlusIndexResult> {

    override fun apply(upstream: Observable<FourBoxPlusIndexIntent>): ObservableSource<FourBoxPlusIndexResult> {
        return when (type) {
            0 -> {
                // switchMap drops earlier requests, so a response for an older period is not
                // emitted once a newer period is selected.
                upstream
                    .switchMap { intent ->
                        intent as FourBoxPlusIndexIntent.OnPeriodChange

                        // zip waits for all four Singles and fails if any one fails; their values
                        // are packed into nested pairs in call order and unpacked in the same
                        // order below. errorComposer sits inside this inner stream, so a failed
                        // request ends only that stream and the outer intent stream keeps running.
                        Single
                            .zip(
                                viewModel.fourBoxPlusUsecase.getIndexByBranch(intent.selectedPeriod, null, null),
                                viewModel.fourBoxPlusUsecase.getLastUpdate(),
                                viewModel.agentUsecase.loadAgents(false),
                                viewModel.fourBoxPlusUsecase.getIndex(intent.selectedPeriod),
                                { getIndexByBranchResponse, lastUpdated, agent, getIndexResponse ->
                                    Pair(
                                        Pair(
                                            getIndexByBranchResponse,
                                            lastUpdated
                                        ),
                                        Pair(
                                            agent,
                                            getIndexResponse
                                        )
                                    )
                                }
                            )
                            .subscribeOn(viewModel.scheduler)
                            .toObservable()
                            .map { result ->
                                val (getIndexByBranchResponsePair, getIndexResponsePair) = result

                                val (getIndexByBranchResponse, getLastUpdate) = getIndexByBranchResponsePair

                                val (agent, getIndexResponse) = getIndexResponsePair

                                FourBoxPlusIndexResult.FinishOnPeriodChange(
                                    getIndexByBranchResponse,
                                    getLastUpdate,
                                    agent,
                                    getIndexResponse
                                )
                            }
                            .compose(viewModel.errorComposer)
                            .startWithArray(
                                FourBoxPlusIndexResult.StartOnPeriodChange(
                                    intent.selectedPeriod
                                )
                            )
                    }
            }
            // flatMap keeps every request running, so each region/branch change yields its own
            // Start and then a Finish or Error, and results of overlapping changes arrive in
            // completion order.
            1 -> {
                upstream
                    .flatMap {
                        it as FourBoxPlusIndexIntent.OnRegionBranchChange

                        // Unlike the period branch there is no getIndex call; getIndexByBranch
                        // gets the selected and the full region/branch lists taken from the
                        // intent.
                        return@flatMap Single
                            .zip(
                                viewModel.fourBoxPlusUsecase.getIndexByBranch(
                                    it.selectedPeriod,
                                    it.listSelectedRegionBranch,
                                    it.listAllRegionBranch
                                ),
                                viewModel.fourBoxPlusUsecase.getLastUpdate(),
                                viewModel.agentUsecase.loadAgents(false),
                                { getIndexByBranchResponse, lastUpdated, agent ->
                                    Triple(
                                        getIndexByBranchResponse,
                                        lastUpdated,
                                        agent
                                    )
                                }
                            )
                            .subscribeOn(viewModel.scheduler)
                            .toObservable()
                            .map { result ->
                                FourBoxPlusIndexResult.FinishOnRegionBranchChange(
                                    result.first,
                                    result.second,
                                    result.third
                                )
                            }
                            .compose(viewModel.errorComposer)
                            .startWithArray(
                                FourBoxPlusIndexResult.StartOnRegionBranchChange(
                                    it.listSelectedRegionBranch
                                )
                            )
                    }
            }
            else -> {
                // ofType filters and casts by class, so each composer sees only its own intent
                // kind; intents of any class other than these three produce no result.
                val monitoringPeriodComposer = upstream
                    .ofType(FourBoxPlusIndexIntent.Init::class.java)
                    .compose(viewModel.initComposer)

                val monitoringPeriodChangeComposer = upstream
                    .ofType(FourBoxPlusIndexIntent.OnPeriodChange::class.java)
                    .compose(viewModel.onPeriodChangeComposer)

                val monitoringRegionBranchChangeComposer = upstream
                    .ofType(FourBoxPlusIndexIntent.OnRegionBranchChange::class.java)
                    .compose(viewModel.onRegionBranchChangeComposer)

                // merge subscribes to all three branches together, and since each branch
                // subscribes to upstream separately, every intent from the relay reaches all three
                // ofType filters.
                Observable.merge(
                    listOf(
                        monitoringPeriodComposer,
                        monitoringPeriodChangeComposer,
                        monitoringRegionBranchChangeComposer
                    )
                )
            }
        }
    }
}
