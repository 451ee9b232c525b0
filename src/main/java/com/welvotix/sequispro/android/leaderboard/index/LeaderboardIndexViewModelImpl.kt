package com.welvotix.sequispro.android.leaderboard.index

import relay.IntentRelay
import logging.Logger
import com.welvotix.sequispro.android.leaderboard.LeaderboardSortBy
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Reducer-style view model: intents become results, and each result is folded into one
 * LeaderboardIndexState. cacheDir is where downloaded PDFs are written.
 */
class LeaderboardIndexViewModelImpl(val usecase: LeaderboardUsecase, val cacheDir: String) :
    LeaderboardIndexViewModel {

    val networkScheduler: Scheduler = Schedulers.b
    val intents = IntentRelay<LeaderboardIndexIntent>()

    val intentComposer = LeaderboardIndexComposer(this, 3)
    val initComposer = LeaderboardIndexComposer(this, 0)
    val initObserveOn = LeaderboardIndexSideEffectComposer(0)
    val refreshListComposer = LeaderboardIndexComposer(this, 1)
    val refreshListObserveOn = LeaderboardIndexSideEffectComposer(1)
    val onClickSeePdfComposer = LeaderboardIndexComposer(this, 2)
    val seePdfObserveOn = LeaderboardIndexSideEffectComposer(2)

    override fun dispatch(intent: LeaderboardIndexIntent) = intents.accept(intent)

    /**
     * The fold starts from a default LeaderboardIndexState and always returns a state, so every
     * result, even one that changes nothing, yields a new emission.
     */
    override fun listen(): Observable<LeaderboardIndexState> {
        return intents.b(intentComposer)
            .scan(LeaderboardIndexState()) { previousState, result ->
                var newState = previousState

                Logger.h("kos")
                Logger.b("reducer: ${result::class.java.simpleName}")

                when (result) {
                    is LeaderboardIndexResult.FinishInit -> {
                        // An unparsable period string throws here and falls into the catch, so a
                        // bad period shows ErrorRetry instead of ending the stream.
                        try {
                            // Periods are month values in the form YYYY-MM. withTime pins
                            // midnight, so the stored period is the start of the month.
                            val earliestPeriod =
                                DateTime.parse(result.periodResponse.earliestPeriod ?: "", DateTimeFormat.forPattern("YYYY-MM")).withTime(0, 0, 0, 0)

                            val latestPeriod =
                                DateTime.parse(result.periodResponse.latestPeriod ?: "", DateTimeFormat.forPattern("YYYY-MM")).withTime(0, 0, 0, 0)

                            // An empty type list leaves nothing to filter by, so it is treated as
                            // a failed init.
                            if (result.dataTypeList.isNotEmpty()) {
                                var selectedDataType = result.dataTypeList.find {
                                    it.type == "fyap_a"
                                }

                                // Fall back to the first data type when the preferred one is absent
                                if (selectedDataType == null) {
                                    selectedDataType = result.dataTypeList.first()
                                }

                                // The screen opens on the latest period, the chosen type and
                                // ACHIEVED_TARGET. Selected and current start equal, and the
                                // queued RefreshList loads the first list.
                                newState = newState.copy(
                                    loading = false,
                                    leaderboardIndexInitState = LeaderboardIndexState.LeaderboardIndexInitState.Initialized(
                                        error = "",
                                        earliestPeriod = earliestPeriod,
                                        latestPeriod = latestPeriod,
                                        selectedPeriod = latestPeriod,
                                        currentPeriod = latestPeriod,
                                        dataTypeList = result.dataTypeList,
                                        selectedType = selectedDataType,
                                        currentType = selectedDataType,
                                        sortByList = LeaderboardSortBy.values().toList(),
                                        selectedSortBy = LeaderboardSortBy.ACHIEVED_TARGET,
                                        currentSortBy = LeaderboardSortBy.ACHIEVED_TARGET,
                                        listState = null,
                                        nextActions = listOf(LeaderboardIndexState.LeaderboardIndexInitState.NextAction.RefreshList)
                                    )
                                )
                            } else {
                                newState = newState.copy(
                                    loading = false,
                                    leaderboardIndexInitState = LeaderboardIndexState.LeaderboardIndexInitState.ErrorRetry
                                )
                            }
                        } catch (e: Exception) {
                            newState = newState.copy(
                                loading = false,
                                leaderboardIndexInitState = LeaderboardIndexState.LeaderboardIndexInitState.ErrorRetry
                            )
                        }
                    }

                    is LeaderboardIndexResult.Error -> {
                        // The message can only be stored on an initialized screen. Before that,
                        // the state is kept and only loading is cleared.
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                error = result.message
                            )
                        }

                        newState = newState.copy(
                            loading = false,
                            leaderboardIndexInitState = initState
                        )
                    }

                    LeaderboardIndexResult.ErrorInit -> {
                        newState = newState.copy(
                            loading = false,
                            leaderboardIndexInitState = LeaderboardIndexState.LeaderboardIndexInitState.ErrorRetry
                        )
                    }

                    // A failed list load keeps the filters and the screen. Only the list area
                    // switches to retry.
                    LeaderboardIndexResult.ErrorRefreshList -> {
                        var initState = newState.leaderboardIndexInitState

                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                listState = LeaderboardIndexState.LeaderboardIndexInitState.LeaderboardIndexDataState.ErrorRetry,
                                nextActions = emptyList()
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    // Emptying nextActions stops an action that was already handled from showing
                    // up again in later states.
                    LeaderboardIndexResult.FinishCleanNextAction -> {
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(nextActions = emptyList())
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    is LeaderboardIndexResult.FinishOnClickSeePdf -> {
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                nextActions = listOf(
                                    LeaderboardIndexState.LeaderboardIndexInitState.NextAction.GoToPreviewPdf(
                                        result.pdfFilePath
                                    )
                                )
                            )
                        }

                        newState = newState.copy(
                            loading = false,
                            leaderboardIndexInitState = initState
                        )
                    }

                    is LeaderboardIndexResult.FinishRefreshList -> {
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                listState = LeaderboardIndexState.LeaderboardIndexInitState.LeaderboardIndexDataState.ShowData(
                                    result.listResponse
                                ),
                                nextActions = emptyList()
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    is LeaderboardIndexResult.FinishSelectFilter -> {
                        // Only the selected fields change here. No step in this reducer changes
                        // the current fields after init.
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                selectedPeriod = result.period,
                                selectedType = result.dataType,
                                selectedSortBy = result.sortBy,
                                nextActions = listOf(LeaderboardIndexState.LeaderboardIndexInitState.NextAction.RefreshList)
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    LeaderboardIndexResult.HideError -> {
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                error = ""
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    // StartInit and StartOnClickSeePdf set the global loading flag. FinishInit,
                    // ErrorInit, Error and FinishOnClickSeePdf clear it.
                    LeaderboardIndexResult.StartInit -> {
                        newState = newState.copy(loading = true)
                    }

                    LeaderboardIndexResult.StartOnClickSeePdf -> {
                        newState = newState.copy(loading = true)
                    }

                    // A list refresh leaves the global loading flag alone and shows its own
                    // Loading state in listState.
                    LeaderboardIndexResult.StartRefreshList -> {
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                listState = LeaderboardIndexState.LeaderboardIndexInitState.LeaderboardIndexDataState.Loading,
                                nextActions = emptyList()
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }
                }

                newState
            }.q(1L)
    }
}
