/*
 * Builds the SI index intent pipeline, choosing by kind between the continue-click function, the
 * init function, or a merge that routes each intent type to the view model's matching composer.
 */
package com.welvotix.sequispro.android.si.siindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SIIndexComposer(
    private val viewModel: SIIndexViewModelImpl,
    private val kind: Int,
) : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        // In the merge branch only Init and ClickContinue intents pass, because ofType drops every
        // other type, and flatMap lets each function emit any number of results per intent.
        return when {
            kind == 0 -> it.flatMap(SIIndexClickContinueComposerFunction(viewModel))
            kind == 1 -> it.flatMap(SIIndexInitComposerFunction(viewModel))
            else -> Observable.merge(
                listOf(
                    it.ofType(SIIndexIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    it.ofType(SIIndexIntent.ClickContinue::class.java)
                        .compose(viewModel.clickContinueComposer),
                )
            )
        }
    }
}
