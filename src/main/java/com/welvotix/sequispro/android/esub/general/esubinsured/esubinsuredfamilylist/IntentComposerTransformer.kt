/*
 * Connects each intent type to its composer. Codes 0 to 3 apply one composer to the whole stream.
 * Any other code splits the incoming intents by class, passes each group through the matching
 * stage held on the view model, and merges all outputs into one state stream. Intents of a class
 * not listed here produce no output.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredfamilylist

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

class IntentComposerTransformer(
    val viewModel: EsubInsuredFamilyListViewModelImpl,
    val type: Int
) : ObservableTransformer<EsubInsuredFamilyListIntent, Any> {

    override fun apply(upstream: Observable<EsubInsuredFamilyListIntent>): ObservableSource<Any> {
        return when (type) {
            0 -> upstream.map(FinishAddEditComposer(viewModel))
            1 -> upstream.map(ClickDeleteComposer(viewModel))
            // The save composer returns an Observable, so flatMap with unbounded concurrency lets
            // several saves run at the same time.
            2 -> upstream.flatMap(ClickSaveComposer(viewModel), Int.MAX_VALUE)
            3 -> upstream.map(InitComposer(viewModel))
            else -> {
                // Route each intent type to its composer and merge the resulting streams
                val observables = listOf(
                    upstream.ofType(EsubInsuredFamilyListIntent.Init::class.java).compose(viewModel.initTransformer),
                    upstream.ofType(EsubInsuredFamilyListIntent.ClickSave::class.java).compose(viewModel.clickSaveTransformer),
                    upstream.ofType(EsubInsuredFamilyListIntent.ClickAdd::class.java).compose(viewModel.clickAddTransformer),
                    upstream.ofType(EsubInsuredFamilyListIntent.ClickEdit::class.java).compose(viewModel.clickEditTransformer),
                    upstream.ofType(EsubInsuredFamilyListIntent.ClickDelete::class.java).compose(viewModel.clickDeleteTransformer),
                    upstream.ofType(EsubInsuredFamilyListIntent.FinishAddEdit::class.java).compose(viewModel.finishAddEditTransformer)
                )
                // With Int.MAX_VALUE all six branches are subscribed together, so states come out
                // in the order each branch emits them.
                Observable.fromIterable(observables).flatMap(
                    Functions.identity<Observable<Any>>() as Function<Observable<Any>, Observable<Any>>, Int.MAX_VALUE
                )
            }
        }
    }

}
