/*
 * Applies one step chosen by kind to a stream of items. Kinds 0 and 1 map each item to a result
 * through a fixed function. Any other kind treats the items as results and swaps an upstream error
 * for the source that ErrorComposer returns.
 */
package com.welvotix.sequispro.android.leaderboard.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

@Suppress("UNCHECKED_CAST")
class LeaderboardIndexSideEffectComposer<T : Any>(private val kind: Int) : ObservableTransformer<T, LeaderboardIndexResult> {
    override fun apply(intentObservable: Observable<T>): ObservableSource<LeaderboardIndexResult> {
        // 0: select filter, 1: clean next action; otherwise error handling
        return when (kind) {
            // These casts are unchecked, so T must be the type the mapping function accepts, or
            // map fails at runtime on the first item.
            0 -> intentObservable.map(SelectFilterComposer as Function<T, LeaderboardIndexResult>)
            1 -> intentObservable.map(CleanNextActionComposer as Function<T, LeaderboardIndexResult>)
            else -> (intentObservable as Observable<LeaderboardIndexResult>).onErrorResumeNext(ErrorComposer)
        }
    }
}
