package com.welvotix.sequispro.android.leaderboard.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * Any kind besides 0 and 1, negatives included, takes the error path, so an unknown kind never
 * fails.
 */
class LeaderboardIndexSideEffectComposer(private val kind: Int) : ObservableTransformer<LeaderboardIndexSideEffect, LeaderboardIndexSideEffect> {
    override fun apply(intentObservable: Observable<LeaderboardIndexSideEffect>): ObservableSource<LeaderboardIndexSideEffect> {
        // 0: select filter, 1: clean next action; otherwise error handling
        return when (kind) {
            0 -> intentObservable.j(OnSelectFilterComposer)
            1 -> intentObservable.j(CleanNextActionComposer)
            else -> intentObservable.n(ErrorComposer)
        }
    }
}
