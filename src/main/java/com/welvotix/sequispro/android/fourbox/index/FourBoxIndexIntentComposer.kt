/*
 * Routes a stream of screen intents to handlers chosen by mode. Modes 0 and 2 use switchMap, so a
 * new intent cancels the stream of the one before it. Mode 1 uses flatMap, so every intent's
 * stream keeps running. Any other mode splits the intents by class and merges three view-model
 * composers.
 */
package com.welvotix.sequispro.android.fourbox.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class FourBoxIndexIntentComposer(
    val viewModel: FourBoxIndexViewModelImpl,
    val mode: Int
) : ObservableTransformer<Any, Any> {

    // mode picks the per-intent handler; any other value splits the intents by type and merges their composers
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (mode) {
            // The cast throws ClassCastException for any item that is not a FourBoxIndexIntent,
            // and the error ends the stream.
            0 -> upstream.switchMap<Any> { ViewDetailMapper(viewModel).apply(it as FourBoxIndexIntent) }
            // Passing Int.MAX_VALUE removes the limit on concurrent inner streams.
            1 -> upstream.flatMap(
                { SelectRegionMapper(viewModel).apply(it as FourBoxIndexIntent) },
                Int.MAX_VALUE
            )
            2 -> upstream.switchMap<Any> { SelectMtdMapper(viewModel).apply(it as FourBoxIndexIntent) }
            else -> emptyComposer(upstream)
        }
    }

    private fun emptyComposer(upstream: Observable<Any>): Observable<Any> {
        // Each ofType branch subscribes to upstream on its own, so a cold upstream runs three
        // times.
        return Observable.fromIterable(
            listOf(
                upstream
                    .ofType(FourBoxIndexIntent.OnSelectMTD::class.java)
                    .compose(viewModel.detailSource),
                upstream
                    .ofType(FourBoxIndexIntent.OnSelectRegionBranch::class.java)
                    .compose(viewModel.selectSource),
                upstream
                    .ofType(FourBoxIndexIntent.OnClickViewDetail::class.java)
                    .compose(viewModel.intentSource)
            )
        ).flatMap(Functions.identity(), Int.MAX_VALUE)
    }
}
