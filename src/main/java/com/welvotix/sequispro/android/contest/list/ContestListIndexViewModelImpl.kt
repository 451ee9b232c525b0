/*
 * Turns dispatched intents into a stream of index states through a relay, a composer per intent
 * type and a reducer. dispatch pushes each intent into the relay. listen splits the intents by
 * type, maps Init to FinishInit and ResetNextAction to FinishResetNextAction, merges both, and
 * folds them into state with scan. FinishInit yields a state holding RefreshAll.
 * FinishResetNextAction returns the default state, whose action list is empty.
 */
package com.welvotix.sequispro.android.contest.list

import com.jakewharton.rxrelay3.PublishRelay

import timber.log.Timber

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class ContestListIndexViewModelImpl : ContestListIndexViewModel() {
    /**
     * The relay does not replay, so intents dispatched before listen is subscribed are dropped.
     */
    private val intents = PublishRelay.create<ContestListIndexIntent>()

    // Splits the intents by type and merges the results of each composer
    private val intentProcessor = ObservableTransformer<ContestListIndexIntent, ContestListIndexResult> {
        // The composer fields are read only when this lambda runs at compose time, after
        // construction, so their later declaration is fine. Unbounded concurrency in flatMap keeps
        // both typed streams subscribed at once.
        Observable.fromIterable(
            listOf(
                it.ofType(ContestListIndexIntent.Init::class.java).compose(initComposer),
                it.ofType(ContestListIndexIntent.ResetNextAction::class.java).compose(resetNextActionComposer),
            )
        ).flatMap(Functions.identity(), Int.MAX_VALUE)
    }

    private val resetNextActionComposer = ObservableTransformer<ContestListIndexIntent.ResetNextAction, ContestListIndexResult> {
        it.map {
            ContestListIndexResult.FinishResetNextAction.INSTANCE
        }
    }

    private val initComposer = ObservableTransformer<ContestListIndexIntent.Init, ContestListIndexResult> {
        it.map {
            ContestListIndexResult.FinishInit.INSTANCE
        }
    }

    override fun dispatch(intent: ContestListIndexIntent) {
        intents.accept(intent)
    }

    /**
     * Each call builds a new chain whose scan starts from the default state. skip(1) drops that
     * seed, so subscribers see only states produced by results.
     */
    override fun listen(): Observable<ContestListIndexState> {
        return intents
            .compose(intentProcessor)
            .scan(ContestListIndexState()) { previousState, result ->
                Timber.d("reducer ContestListIndexState result=${result::class.java.simpleName}")
                when (result) {
                    is ContestListIndexResult.FinishInit ->
                        ContestListIndexState(listOf(ContestListIndexState.NextAction.RefreshAll))
                    is ContestListIndexResult.FinishResetNextAction -> ContestListIndexState()
                    else -> previousState
                }
            }.skip(1)
    }
}
