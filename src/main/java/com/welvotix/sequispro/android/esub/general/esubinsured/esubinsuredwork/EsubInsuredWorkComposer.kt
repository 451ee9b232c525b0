/*
 * Maps an intent stream to handler output in one of two modes. Indexes 0, 1 and 2 flat-map every
 * item through ClickSaveFunction, OnFieldContentChangeFunction or InitFunction, each built over
 * the view model. Any other index sends each intent subclass to the view model's matching composer
 * and merges the three results into one stream.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// Index 0-2 map single intent streams; any other index splits the intent stream by type and merges the results.
class EsubInsuredWorkComposer(
    val viewModel: EsubInsuredWorkViewModelImpl,
    val index: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        // In the fallback, ofType drops items of any other class, and flatMap with identity merges
        // the three composed streams as they emit.
        return when (index) {
            // Int.MAX_VALUE as maxConcurrency subscribes to every inner stream at once, so a slow
            // inner stream never holds back later intents.
            0 -> it.flatMap(ClickSaveFunction(viewModel), Int.MAX_VALUE)

            1 -> it.flatMap(OnFieldContentChangeFunction(viewModel), Int.MAX_VALUE)

            2 -> it.flatMap(InitFunction(viewModel), Int.MAX_VALUE)

            else ->
                Observable
                    .fromIterable(
                        arrayOf(
                            it
                                .ofType(EsubInsuredWorkIntent.Init::class.java)
                                .compose(viewModel.initComposer),

                            it
                                .ofType(EsubInsuredWorkIntent.OnFieldContentChange::class.java)
                                .compose(viewModel.onFieldContentChangeComposer),

                            it.ofType(EsubInsuredWorkIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)

                        )
                            .toList()
                    ).flatMap(Functions.identity(), Int.MAX_VALUE)
        }
    }
}
