/*
 * Turns a stream of withdrawal-list intents into lists of screen states for one view model. The
 * merging instance splits the intents by type, hands each kind to the view model's matching
 * instance, and merges their outputs. Init, reload and delete each emit Loading first. They then
 * call the view model's usecase on its scheduler and map the rows to list states, and the view
 * model's error composer folds any failure into an Error state. Back compares the edited list with
 * the original and emits a GoBack result with no I/O.
 */
package com.welvotix.sequispro.android.si.siwithdrawallist

import com.welvotix.sequispro.android.core.entity.SIWithdrawal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// index picks the composer: 0 reload, 1 init, 2 delete, 3 back, anything else merges them all
class ComposerTransformer : ObservableTransformer<SIWithdrawalIntent, List<SIWithdrawalState>> {
    /**
     * Chosen once at construction and read on each apply call, so one instance always builds the
     * same pipeline.
     */
    private val index: Int
    /**
     * Supplies the usecase, the scheduler and the sibling composers, and is only read inside
     * apply, so the view model can pass itself in while its own fields are still being
     * initialised.
     */
    private val viewModel: SIWithdrawalViewModelImpl

    constructor(siWithdrawalViewModelImpl: SIWithdrawalViewModelImpl, index: Int) {
        this.index = index
        viewModel = siWithdrawalViewModelImpl
    }

    /**
     * Each numbered branch casts every intent it sees to one subclass, so it must only be fed that
     * subclass. Any other index keeps this true by splitting the stream with ofType, and
     * flatMap(identity) merges the four outputs with no concurrency limit.
     */
    override fun apply(observable: Observable<SIWithdrawalIntent>): ObservableSource<List<SIWithdrawalState>> {
        when (index) {

            // Unbounded flatMap concurrency means overlapping reloads all run, and their states
            // may interleave in completion order.
            0 -> return observable.flatMap(
                { siWithdrawalIntent ->
                    val states =
                        this@ComposerTransformer.viewModel.usecase.getSIWithdrawal(
                            (siWithdrawalIntent as SIWithdrawalIntent.Reload).siNumber
                        ).subscribeOn(this@ComposerTransformer.viewModel.scheduler).toObservable()
                            .map { withdrawals ->
                                val siWithdrawals: List<SIWithdrawal> = withdrawals.map { withdrawal ->
                                    SIWithdrawalViewModelImpl.Companion.toSIWithdrawal(withdrawal)
                                }
                                // ShowData is always emitted and ShowEmpty only for an empty
                                // result: no rows gives [ShowData([]), ShowEmpty], and three rows
                                // give [ShowData(three items)].
                                listOfNotNull(
                                    SIWithdrawalState.ShowData(siWithdrawals),
                                    if (siWithdrawals.isEmpty()) SIWithdrawalState.ShowEmpty else null
                                )
                            }.compose(this@ComposerTransformer.viewModel.errorComposer)
                    // errorComposer is applied to the inner stream, so a failed request ends only
                    // that inner stream, with an Error state, while the outer intent stream keeps
                    // running; concat puts Loading before any result.
                    Observable.concat(
                        Observable.just(
                            listOf(SIWithdrawalState.Loading)
                        ), states
                    )
                },
                Int.MAX_VALUE
            )
            1 -> return observable.flatMap(
                { siWithdrawalIntent ->
                    val states =
                        this@ComposerTransformer.viewModel.usecase.getSIWithdrawal(
                            (siWithdrawalIntent as SIWithdrawalIntent.Init).siNumber
                        ).subscribeOn(this@ComposerTransformer.viewModel.scheduler).toObservable()
                            .map { withdrawals ->
                                val siWithdrawals: List<SIWithdrawal> = withdrawals.map { withdrawal ->
                                    SIWithdrawalViewModelImpl.Companion.toSIWithdrawal(withdrawal)
                                }
                                // Only init also emits SetOriginalData, carrying the same list,
                                // ahead of ShowData.
                                listOfNotNull(
                                    SIWithdrawalState.SetOriginalData(siWithdrawals),
                                    SIWithdrawalState.ShowData(siWithdrawals),
                                    if (siWithdrawals.isEmpty()) SIWithdrawalState.ShowEmpty else null
                                )
                            }.compose(this@ComposerTransformer.viewModel.errorComposer)
                    Observable.concat(
                        Observable.just(
                            listOf(SIWithdrawalState.Loading)
                        ), states
                    )
                },
                Int.MAX_VALUE
            )
            2 -> return observable.flatMap(
                { siWithdrawalIntent ->
                    val clickDelete: SIWithdrawalIntent.ClickDelete =
                        siWithdrawalIntent as SIWithdrawalIntent.ClickDelete
                    // andThen starts the fetch only after the delete completes, so the list shown
                    // comes after the deletion; a null policyYear is sent as 0, and a failed
                    // delete skips the fetch and yields an Error state.
                    val states =
                        this@ComposerTransformer.viewModel.usecase.deleteSIWithdrawal(
                            clickDelete.siWithdrawal.policyYear ?: 0,
                            clickDelete.siNumber
                        ).andThen(
                            this@ComposerTransformer.viewModel.usecase.getSIWithdrawal(
                                clickDelete.siNumber
                            )
                        ).subscribeOn(this@ComposerTransformer.viewModel.scheduler).toObservable()
                            .map { withdrawals ->
                                val siWithdrawals: List<SIWithdrawal> = withdrawals.map { withdrawal ->
                                    SIWithdrawalViewModelImpl.Companion.toSIWithdrawal(withdrawal)
                                }
                                listOfNotNull(
                                    SIWithdrawalState.ShowData(siWithdrawals),
                                    if (siWithdrawals.isEmpty()) SIWithdrawalState.ShowEmpty else null
                                )
                            }.compose(this@ComposerTransformer.viewModel.errorComposer)
                    Observable.concat(
                        Observable.just(
                            listOf(SIWithdrawalState.Loading)
                        ), states
                    )
                },
                Int.MAX_VALUE
            )
            // A synchronous map with no Loading state and no scheduler switch, so each back intent
            // yields exactly one GoBack.
            3 -> return observable.map { siWithdrawalIntent ->
                val onClickBack: SIWithdrawalIntent.OnClickBack =
                    siWithdrawalIntent as SIWithdrawalIntent.OnClickBack
                // The comparison ignores order: original [A, B] with current [B, A] gives 0, while
                // current [A] fails the size check and gives -1.
                val originalList = onClickBack.originalList
                val currentList = onClickBack.currentList
                // 0 when the list is unchanged, -1 when it was edited
                listOf(
                    SIWithdrawalState.GoBack(
                        if (originalList.size == currentList.size &&
                            originalList.containsAll(currentList) &&
                            currentList.containsAll(originalList)
                        ) 0 else -1
                    )
                )
            }
            else -> return Observable.fromIterable(
                listOf(
                    observable.ofType(
                        SIWithdrawalIntent.Init::class.java
                    ).compose(this.viewModel.initComposer),
                    observable.ofType(
                        SIWithdrawalIntent.Reload::class.java
                    ).compose(this.viewModel.reloadComposer),
                    observable.ofType(
                        SIWithdrawalIntent.ClickDelete::class.java
                    ).compose(this.viewModel.deleteComposer),
                    observable.ofType(
                        SIWithdrawalIntent.OnClickBack::class.java
                    ).compose(this.viewModel.onClickBackComposer)
                )
            ).flatMap(
                Functions.identity(),
                Int.MAX_VALUE
            )

        }
    }
}
