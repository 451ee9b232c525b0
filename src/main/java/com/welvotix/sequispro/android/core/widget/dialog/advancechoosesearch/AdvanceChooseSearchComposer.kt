/*
 * Routes the AdvanceChooseSearchIntent stream to its handlers, with variant choosing the wiring:
 * variant 0 sends every intent into a new AdvanceChooseSearchInitStep, and any other variant
 * splits the stream by intent type and merges the results.
 */
package com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class AdvanceChooseSearchComposer(
    val impl: AdvanceChooseSearchViewModelImpl,
    val variant: Int
) : ObservableTransformer<AdvanceChooseSearchIntent, Any> {
    override fun apply(upstream: Observable<AdvanceChooseSearchIntent>): ObservableSource<Any> = when(variant) {
        // Variant 0 needs an upstream of Init intents only, because any other type fails the cast;
        // Int.MAX_VALUE lets every inner stream run at once.
        0 -> upstream.flatMap({ AdvanceChooseSearchInitStep(impl).apply(it as AdvanceChooseSearchIntent.Init) }, Int.MAX_VALUE)
        else -> {
            // ofType drops any intent that is neither Init nor OnKeywordChange.
            val intents = listOf(
                upstream.ofType(AdvanceChooseSearchIntent.Init::class.java)
                    .compose(impl.stateComposer),

                upstream.ofType(AdvanceChooseSearchIntent.OnKeywordChange::class.java)
                    .compose(impl.keywordChangeComposer)
            )

            Observable.merge(intents)
        }
    }
}
