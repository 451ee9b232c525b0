/*
 * Turns the stream of NewSalesIntent into NewSalesResult, with kind choosing how much of that
 * stream to handle. Kinds 0 to 5 each keep a single intent type and map it through a composer
 * function built from the view model. Any other kind splits the upstream into seven typed
 * branches, passes each through the matching composer held by the view model, and merges the
 * results. ResetNextAction is handled only by that merging branch.
 */
package com.welvotix.sequispro.android.newmain.newsales

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class NewSalesIntentTransformer(
    private val viewModel: NewSalesViewModelImpl,
    private val kind: Int
): ObservableTransformer<NewSalesIntent, NewSalesResult> {

    override fun apply(upstream: Observable<NewSalesIntent>): ObservableSource<NewSalesResult> {
        // Kind to intent: 0 is the esub not-completed click, 1 the esub draft click, 2 the policy
        // refresh, 3 the esub refresh, 4 the SI refresh and 5 Init. In each of these branches,
        // ofType drops intents of every other type.
        return when(kind) {
            1 -> {
                // A maxConcurrency of Int.MAX_VALUE subscribes to each intent's inner stream at
                // once, with no queueing. Two quick clicks therefore run side by side, and their
                // results can arrive interleaved.
                upstream.ofType(NewSalesIntent.OnClickEsubDraft::class.java).flatMap (
                    OnClickEsubDraftComposerFunction(viewModel),
                    Int.MAX_VALUE
                )
            }
            0 -> {
                upstream.ofType(NewSalesIntent.OnClickEsubNotCompleted::class.java).flatMap (
                    OnClickEsubNotCompletedComposerFunction(viewModel),
                    Int.MAX_VALUE
                )
            }
            2 -> {
                upstream.ofType(NewSalesIntent.RefreshPolicyList::class.java).flatMap (
                    RefreshPolicyListComposerFunction(viewModel),
                    Int.MAX_VALUE
                )
            }
            3 -> {
                upstream.ofType(NewSalesIntent.RefreshEsubList::class.java).flatMap (
                    RefreshEsubListComposerFunction(viewModel),
                    Int.MAX_VALUE
                )
            }
            4 -> {
                upstream.ofType(NewSalesIntent.RefreshSIList::class.java).flatMap (
                    RefreshSIListComposerFunction(viewModel),
                    Int.MAX_VALUE
                )
            }
            5 -> {
                upstream.ofType(NewSalesIntent.Init::class.java).flatMap (
                    InitComposerFunction(viewModel),
                    Int.MAX_VALUE
                )
            }
            else -> {
                // route every intent type to its own composer and merge the results
                Observable.fromIterable(listOf(
                    upstream.ofType(NewSalesIntent.Init::class.java).compose(viewModel.initComposer),
                    upstream.ofType(NewSalesIntent.ResetNextAction::class.java).compose(viewModel.resetNextActionComposer),
                    upstream.ofType(NewSalesIntent.RefreshSIList::class.java).compose(viewModel.refreshSIListComposer),
                    upstream.ofType(NewSalesIntent.RefreshEsubList::class.java).compose(viewModel.refreshEsubListComposer),
                    upstream.ofType(NewSalesIntent.RefreshPolicyList::class.java).compose(viewModel.refreshPolicyListComposer),
                    upstream.ofType(NewSalesIntent.OnClickEsubDraft::class.java).compose(viewModel.onClickEsubDraftComposer),
                    upstream.ofType(NewSalesIntent.OnClickEsubNotCompleted::class.java).compose(viewModel.onClickEsubNotCompletedComposer)
                ))
                .flatMap(
                    Functions.identity(),
                    Int.MAX_VALUE
                )
            }
        }
    }

}
