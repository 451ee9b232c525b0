/*
 * Builds the SI insured intent pipeline. Kinds 0 to 3 apply one function to each intent. Any other
 * kind merges five intent streams, each filtered by type and sent through the view model's
 * matching composer.
 */
package com.welvotix.sequispro.android.si.siinsured

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SIInsuredComposer(
    private val viewModel: SIInsuredViewModelImpl,
    private val kind: Int,
) : ObservableTransformer<Any, Any> {
    /**
     * Intents of a type not listed in the merge are dropped by ofType.
     */
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return when {
            // map yields exactly one result per intent, as kind 2 also does, while flatMap in
            // kinds 1 and 3 lets a function emit any number of results or none.
            kind == 0 -> it.map(SIInsuredOnRelationChangedComposerFunction(viewModel))
            kind == 1 -> it.flatMap(SIInsuredClickContinueComposerFunction(viewModel))
            kind == 2 -> it.map(SIInsuredClickBackComposerFunction(viewModel))
            kind == 3 -> it.flatMap(SIInsuredInitComposerFunction(viewModel))
            else -> Observable.merge(
                listOf(
                    it.ofType(SIInsuredIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    it.ofType(SIInsuredIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.onFieldContentChangeComposer),
                    it.ofType(SIInsuredIntent.ClickContinue::class.java)
                        .compose(viewModel.clickContinueComposer),
                    it.ofType(SIInsuredIntent.ClickBack::class.java)
                        .compose(viewModel.clickBackComposer),
                    it.ofType(SIInsuredIntent.OnRelationChanged::class.java)
                        .compose(viewModel.onRelationChangedComposer),

                    )
            )
        }
    }
}
