/*
 * Turns a stream of list-event tab intents into results by choosing one of three pipelines from
 * kind, each handing work to a helper that shares the one view model.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublishSelector

// kind 0 maps intents to results, 1 loads the next page, anything else runs the initial load
class ListEventTabTransformer(
    private val viewModel: ListEventTabViewModelImpl,
    private val kind: Int,
) : ObservableTransformer<ListEventTabIntent, ListEventTabResult> {
    override fun apply(upstream: Observable<ListEventTabIntent>): ObservableSource<ListEventTabResult> =
        when (kind) {
            0 -> {
                // Shares a single subscription to upstream so the selector can split intents into
                // several branches without subscribing again.
                ObservablePublishSelector(upstream, ToResultSelector(viewModel))
            }
            1 -> {
                // Int.MAX_VALUE lets every page request run at once, so results arrive in
                // completion order, not intent order.
                upstream
                    .flatMap(LoadNextMapper(viewModel), Int.MAX_VALUE)
            }
            else -> {
                upstream
                    .flatMap(InitMapper(viewModel), Int.MAX_VALUE)
            }
        }
}
