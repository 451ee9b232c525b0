/*
 * Turns a stream of review-screen intents into a stream of untyped results, with composerType
 * choosing the wiring. Types 0 to 3 run one handler function over every intent that arrives, with
 * no type filter. Any other value splits the stream by intent class, routes each class to the
 * matching composer held by the view model, and merges all their outputs.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class EsubReviewIndexComposer(private val viewModel: EsubReviewIndexViewModelImpl, private val composerType: Int): ObservableTransformer<EsubReviewIndexIntent, Any> {
    override fun apply(upstream: Observable<EsubReviewIndexIntent>): ObservableSource<Any> =
        when (composerType) {
            // Integer.MAX_VALUE lets every inner observable run at once, so results from several
            // intents may interleave rather than follow the order the intents came in.
            0 -> {
                upstream
                    .flatMap(InitComposerFunction(viewModel), Integer.MAX_VALUE)
            }
            // map gives exactly one result per intent, synchronously, with no inner stream.
            1 -> {
                upstream
                    .map(OnSignatureDoneComposerFunction(viewModel))
            }
            2 -> {
                upstream
                    .flatMap(OnSeePdfComposerFunction(viewModel), Integer.MAX_VALUE)
            }
            3 -> {
                upstream
                    .flatMap(OnClickProcessComposerFunction(viewModel), Integer.MAX_VALUE)
            }
            else -> {
                // Each ofType branch subscribes to upstream on its own and drops intents of other
                // classes. flatMap with identity then merges the six outputs with no concurrency
                // cap.
                Observable.fromIterable(
                    listOf(
                        upstream
                            .ofType(EsubReviewIndexIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                        upstream
                            .ofType(EsubReviewIndexIntent.OnLocationSelected::class.java)
                            .compose(viewModel.onLocationSelectedComposer),
                        upstream
                            .ofType(EsubReviewIndexIntent.OnSignatureDone::class.java)
                            .compose(viewModel.onSignatureDoneComposer),
                        upstream
                            .ofType(EsubReviewIndexIntent.OnAgreeClicked::class.java)
                            .compose(viewModel.onAgreeClickedComposer),
                        upstream
                            .ofType(EsubReviewIndexIntent.OnClickProcess::class.java)
                            .compose(viewModel.onClickProcessComposer),
                        upstream
                            .ofType(EsubReviewIndexIntent.OnSeePdf::class.java)
                            .compose(viewModel.onSeePdfComposer)
                    )
                ).flatMap(Functions.identity(), Integer.MAX_VALUE)
            }
        }
}
