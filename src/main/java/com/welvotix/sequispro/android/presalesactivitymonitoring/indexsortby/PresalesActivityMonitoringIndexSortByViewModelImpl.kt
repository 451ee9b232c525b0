/*
 * Drives the sort-by screen as a one-way stream. handleIntent pushes intents into a relay, listen
 * composes them through the Init composer into results, and handleResult turns each result into a
 * complete state. Each FinishInit result builds three header groups of two sort options each, with
 * labels fetched through usecase and the option matching the selected type flagged. Only intents
 * pushed while a stream from listen is subscribed reach it, because the relay does not replay
 * earlier values.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.BiFunction

class PresalesActivityMonitoringIndexSortByViewModelImpl(
    val usecase: ResourceUsecase
): PresalesActivityMonitoringIndexSortByViewModel {
    /**
     * PublishRelay never emits an error or completion, so the intent stream stays open across
     * intents; values accepted while nothing is subscribed are dropped.
     */
    private val intents = PublishRelay.create<PresalesActivityMonitoringIndexSortByIntent>()
    /**
     * The lambda reads composer only when listen composes the stream, and that happens after
     * construction has assigned composer below, so composer is already set when it is used.
     */
    private val intentConsumer = ObservableTransformer<PresalesActivityMonitoringIndexSortByIntent, PresalesActivityMonitoringIndexSortByResult> {
        it.compose(composer)
    }
    private val composer = PresalesActivityMonitoringIndexSortByInitComposer()

    /**
     * Builds the state from scratch for each result, and the previous state plays no part. For
     * example, FinishInit(POLICYINFORCE_LOWEST) yields three groups in which only the second
     * group's second item has its flag set to true, and the other five items are false.
     */
    private fun handleResult(result: PresalesActivityMonitoringIndexSortByResult): PresalesActivityMonitoringIndexSortByState {
        return when(result) {
            is PresalesActivityMonitoringIndexSortByResult.FinishInit -> {
                PresalesActivityMonitoringIndexSortByState(
                    listOf(
                        PresalesActivityMonitoringIndexSortByHeaderItem(
                            usecase.getString(R.string.sorting_type1),
                            listOf(
                                PresalesActivityMonitoringIndexSortByHeaderItem.Item(
                                    PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST,
                                    usecase.getString(R.string.sorting_ithigheststring),
                                    result.selectedType == PresalesActivityMonitoringIndexSortByType.RATIO_HIGHEST
                                ),
                                PresalesActivityMonitoringIndexSortByHeaderItem.Item(
                                    PresalesActivityMonitoringIndexSortByType.RATIO_LOWEST,
                                    usecase.getString(R.string.sorting_itlowststring),
                                    result.selectedType == PresalesActivityMonitoringIndexSortByType.RATIO_LOWEST
                                )
                            )
                        ),
                        PresalesActivityMonitoringIndexSortByHeaderItem(
                            usecase.getString(R.string.sorting_type2),
                            listOf(
                                PresalesActivityMonitoringIndexSortByHeaderItem.Item(
                                    PresalesActivityMonitoringIndexSortByType.POLICYINFORCE_HIGHEST,
                                    usecase.getString(R.string.sorting_khigheststring),
                                    result.selectedType == PresalesActivityMonitoringIndexSortByType.POLICYINFORCE_HIGHEST
                                ),
                                PresalesActivityMonitoringIndexSortByHeaderItem.Item(
                                    PresalesActivityMonitoringIndexSortByType.POLICYINFORCE_LOWEST,
                                    usecase.getString(R.string.sorting_klowststring),
                                    result.selectedType == PresalesActivityMonitoringIndexSortByType.POLICYINFORCE_LOWEST
                                )
                            )
                        ),
                        PresalesActivityMonitoringIndexSortByHeaderItem(
                            usecase.getString(R.string.sorting_type3),
                            listOf(
                                PresalesActivityMonitoringIndexSortByHeaderItem.Item(
                                    PresalesActivityMonitoringIndexSortByType.APPOINTMENT_HIGHEST,
                                    usecase.getString(R.string.sorting_jhigheststring),
                                    result.selectedType == PresalesActivityMonitoringIndexSortByType.APPOINTMENT_HIGHEST
                                ),
                                PresalesActivityMonitoringIndexSortByHeaderItem.Item(
                                    PresalesActivityMonitoringIndexSortByType.APPOINTMENT_LOWEST,
                                    usecase.getString(R.string.sorting_jlowststring),
                                    result.selectedType == PresalesActivityMonitoringIndexSortByType.APPOINTMENT_LOWEST
                                )
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Delivery runs on the caller's thread, since the relay calls its subscribers synchronously,
     * and each current subscriber of listen receives the intent.
     */
    override fun handleIntent(intent: PresalesActivityMonitoringIndexSortByIntent.Init) = intents.accept(intent)

    /**
     * Each call builds a new chain on the shared relay. The scan ignores the accumulated state and
     * replaces it with the output of handleResult for each result, so subscribers see one full
     * state per intent once the seed is dropped.
     */
    override fun listen(): Observable<PresalesActivityMonitoringIndexSortByState> {
        return intents.compose(intentConsumer)
            .scan(PresalesActivityMonitoringIndexSortByState(), BiFunction { state, result ->
                handleResult(result)
            })
            // Drop the empty seed state
            .skip(1)
    }
}
