/*
 * Turns a stream of leaderboard index intents into a stream of results, and the constructor's kind
 * chooses between two modes. In kinds 0 to 2, only one intent type is handled, and each matching
 * intent is flatMapped through a composer built from the view model. In any other kind, every
 * intent type is filtered out separately, passed through the view model's matching transformer,
 * and merged into one result stream.
 */
package com.welvotix.sequispro.android.leaderboard.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

class LeaderboardIndexComposer(
    private val viewModel: LeaderboardIndexViewModelImpl,
    private val kind: Int
) : ObservableTransformer<LeaderboardIndexIntent, LeaderboardIndexResult> {
    /**
     * ofType both filters and casts, so each composer only sees its own intent subclass. In the
     * single-kind branches, intents of other types are silently dropped.
     */
    override fun apply(intentObservable: Observable<LeaderboardIndexIntent>): ObservableSource<LeaderboardIndexResult> {
        // 0: see pdf, 1: refresh list, 2: init; otherwise route every intent type to its composer
        return when (kind) {
            0 -> intentObservable.ofType(LeaderboardIndexIntent.OnClickSeePdf::class.java).flatMap(SeePdfComposer(viewModel))
            1 -> intentObservable.ofType(LeaderboardIndexIntent.RefreshList::class.java).flatMap(RefreshListComposer(viewModel))
            2 -> intentObservable.ofType(LeaderboardIndexIntent.Init::class.java).flatMap(InitComposer(viewModel))
            else -> {
                val initialListeners = arrayOf(
                    intentObservable.ofType(LeaderboardIndexIntent.Init::class.java)
                        .compose(viewModel.initComposer),

                    intentObservable.ofType(LeaderboardIndexIntent.CleanNextAction::class.java)
                        .compose(viewModel.cleanNextActionComposer),

                    intentObservable.ofType(LeaderboardIndexIntent.RefreshList::class.java)
                        .compose(viewModel.refreshListComposer),

                    intentObservable.ofType(LeaderboardIndexIntent.OnSelectFilter::class.java)
                        .compose(viewModel.onSelectFilterComposer),

                    intentObservable.ofType(LeaderboardIndexIntent.OnClickSeePdf::class.java)
                        .compose(viewModel.onClickSeePdfComposer),
                )

                // merge subscribes to all five branches at once and interleaves their results in
                // arrival order. An error from any one branch ends the whole merged stream.
                Observable.merge(
                    initialListeners.asList()
                )
            }
        }
    }
}
