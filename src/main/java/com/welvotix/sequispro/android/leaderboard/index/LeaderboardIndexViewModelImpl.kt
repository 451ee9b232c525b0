/*
 * Runs the leaderboard index screen's state loop: dispatch pushes intents into a relay, and listen
 * turns them into results through intentComposer and folds each result into a
 * LeaderboardIndexState with scan. Every reducer branch builds its state with copy, so each
 * emitted state is a new value. FinishInit, ErrorInit, StartInit and StartOnClickSeePdf act on any
 * state; every other result changes the init state only when it is Initialized. Work the view
 * should carry out next travels as listNextAction, which FinishInit, FinishSelectFilter and
 * FinishOnClickSeePdf fill and the refresh results and FinishCleanNextAction empty.
 */
package com.welvotix.sequispro.android.leaderboard.index

import com.jakewharton.rxrelay3.PublishRelay
import timber.log.Timber
import com.welvotix.sequispro.android.leaderboard.LeaderboardSortBy
import com.welvotix.sequispro.android.leaderboard.LeaderboardUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class LeaderboardIndexViewModelImpl(val usecase: LeaderboardUsecase, val cacheDir: String) :
    LeaderboardIndexViewModel {

    /**
     * Schedulers.io backs the network calls; InitComposer and RefreshListComposer subscribe their
     * requests on it, and SeePdfComposer its download.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * PublishRelay keeps no history and never terminates, so intents dispatched before listen is
     * subscribed are dropped, and no error can end the relay.
     */
    val intents = PublishRelay.create<LeaderboardIndexIntent>()

    val intentComposer = LeaderboardIndexComposer(this, 3)
    val initComposer = LeaderboardIndexComposer(this, 2)
    val onSelectFilterComposer = LeaderboardIndexSideEffectComposer<LeaderboardIndexIntent.OnSelectFilter>(0)
    val refreshListComposer = LeaderboardIndexComposer(this, 1)
    val cleanNextActionComposer = LeaderboardIndexSideEffectComposer<LeaderboardIndexIntent.CleanNextAction>(1)
    val onClickSeePdfComposer = LeaderboardIndexComposer(this, 0)
    /**
     * Used by SeePdfComposer through compose on its finished-PDF result.
     */
    val seePdfObserveOn = LeaderboardIndexSideEffectComposer<LeaderboardIndexResult>(2)

    /**
     * Delivers the intent synchronously to whoever currently subscribes to listen.
     */
    override fun dispatch(intent: LeaderboardIndexIntent) = intents.accept(intent)

    /**
     * Every subscription starts its own scan from a fresh LeaderboardIndexState. skip(1) drops the
     * seed that scan emits first, so subscribers see only states produced by a result, not the
     * empty starting state.
     */
    override fun listen(): Observable<LeaderboardIndexState> {
        return intents.compose(intentComposer)
            .scan(LeaderboardIndexState()) { previousState: LeaderboardIndexState, result: LeaderboardIndexResult ->
                var newState = previousState

                // Timber.tag applies only to the next log call, which is the reducer trace below.
                Timber.tag("kos")
                Timber.d("reducer: ${result::class.java.simpleName}")

                when (result) {
                    is LeaderboardIndexResult.FinishInit -> {
                        // Any parse failure lands in the catch and turns the screen into
                        // ErrorRetry, as does a missing period, since null becomes an empty string
                        // that cannot be parsed.
                        try {
                            // A year-month value parses to the first day of that month; withTime
                            // sets midnight so the DateTime carries no time-of-day part.
                            val earliestPeriod =
                                DateTime.parse(result.getLeaderboardPeriodResponse.earliestPeriod ?: "", DateTimeFormat.forPattern("YYYY-MM")).withTime(0, 0, 0, 0)

                            val latestPeriod =
                                DateTime.parse(result.getLeaderboardPeriodResponse.latestPeriod ?: "", DateTimeFormat.forPattern("YYYY-MM")).withTime(0, 0, 0, 0)

                            // With no data types there is nothing to select, so the screen goes to
                            // ErrorRetry even when both periods parsed.
                            if (result.listGetLeaderboardDataTypeResponse.isNotEmpty()) {
                                // find returns the first entry with that type, or null when none
                                // matches.
                                var selectedDataType = result.listGetLeaderboardDataTypeResponse.find {
                                    it.type == "fyap_a"
                                }

                                // Fall back to the first data type when the preferred one is absent
                                if (selectedDataType == null) {
                                    selectedDataType = result.listGetLeaderboardDataTypeResponse.first()
                                }

                                // The screen opens on the latest period, the chosen type and
                                // ACHIEVED_TARGET. Selected and default start equal, and the
                                // queued RefreshList loads the first list.
                                newState = newState.copy(
                                    loading = false,
                                    leaderboardIndexInitState = LeaderboardIndexState.LeaderboardIndexInitState.Initialized(
                                        error = "",
                                        earliestPeriod = earliestPeriod,
                                        latestPeriod = latestPeriod,
                                        selectedPeriod = latestPeriod,
                                        defaultPeriod = latestPeriod,
                                        listType = result.listGetLeaderboardDataTypeResponse,
                                        selectedType = selectedDataType,
                                        defaultType = selectedDataType,
                                        listSortBy = LeaderboardSortBy.values().toList(),
                                        selectedSortBy = LeaderboardSortBy.ACHIEVED_TARGET,
                                        defaultSortBy = LeaderboardSortBy.ACHIEVED_TARGET,
                                        leaderboardIndexDataState = null,
                                        listNextAction = listOf(LeaderboardIndexState.LeaderboardIndexInitState.NextAction.RefreshList)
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
                        // The message is kept only inside Initialized; before a successful init it
                        // is dropped and only loading is cleared, so an error still ends any
                        // loading started by StartInit or StartOnClickSeePdf.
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

                    // InitComposer emits this when either the periods or the data types call
                    // fails; the view gets the retry state directly.
                    LeaderboardIndexResult.ErrorInit -> {
                        newState = newState.copy(
                            loading = false,
                            leaderboardIndexInitState = LeaderboardIndexState.LeaderboardIndexInitState.ErrorRetry
                        )
                    }

                    // Only the list area switches to ErrorRetry; the top-level loading flag is
                    // left as is, and the queue is emptied.
                    LeaderboardIndexResult.ErrorRefreshList -> {
                        var initState = newState.leaderboardIndexInitState

                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                leaderboardIndexDataState = LeaderboardIndexState.LeaderboardIndexInitState.LeaderboardIndexDataState.ErrorRetry,
                                listNextAction = emptyList()
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    // Queued actions stay in every later state until this result, a refresh result
                    // or a new selection replaces the list, even across Error and HideError.
                    LeaderboardIndexResult.FinishCleanNextAction -> {
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(listNextAction = emptyList())
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    is LeaderboardIndexResult.FinishOnClickSeePdf -> {
                        // Replaces any queued action with the PDF preview. SeePdfComposer fills
                        // pdfFilePath with the file name alone; the file itself lies in cacheDir.
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                listNextAction = listOf(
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
                        // loading is not touched here; list progress lives in the data state,
                        // which moves from Loading to ShowData holding the response as received.
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                leaderboardIndexDataState = LeaderboardIndexState.LeaderboardIndexInitState.LeaderboardIndexDataState.ShowData(
                                    result.getLeaderboardListResponse
                                ),
                                listNextAction = emptyList()
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    is LeaderboardIndexResult.FinishSelectFilter -> {
                        // Only the selected fields change here. No step in this reducer changes
                        // the default fields after init.
                        var initState = newState.leaderboardIndexInitState
                        // Queuing RefreshList is what reloads the list with the new selection; any
                        // action already queued, such as a preview, is replaced.
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                selectedPeriod = result.period,
                                selectedType = result.getLeaderboardDataTypeResponse,
                                selectedSortBy = result.leaderboardSortBy,
                                listNextAction = listOf(LeaderboardIndexState.LeaderboardIndexInitState.NextAction.RefreshList)
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }

                    // Sent by ErrorComposer after its delay; clears the message only inside
                    // Initialized.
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

                    // Set true here and by StartOnClickSeePdf; FinishInit, ErrorInit, Error and
                    // FinishOnClickSeePdf set it back to false.
                    LeaderboardIndexResult.StartInit -> {
                        newState = newState.copy(loading = true)
                    }

                    LeaderboardIndexResult.StartOnClickSeePdf -> {
                        newState = newState.copy(loading = true)
                    }

                    // A list reload shows its own Loading data state instead of the top-level
                    // loading flag, and empties the queue so RefreshList is not left pending while
                    // it runs.
                    LeaderboardIndexResult.StartRefreshList -> {
                        var initState = newState.leaderboardIndexInitState
                        if (initState is LeaderboardIndexState.LeaderboardIndexInitState.Initialized) {
                            initState = initState.copy(
                                leaderboardIndexDataState = LeaderboardIndexState.LeaderboardIndexInitState.LeaderboardIndexDataState.Loading,
                                listNextAction = emptyList()
                            )
                        }

                        newState = newState.copy(
                            leaderboardIndexInitState = initState
                        )
                    }
                }

                // Returned as the accumulator that the next result is reduced against.
                newState
            }.skip(1L)
    }
}
