/*
 * An RxJava transformer that uses composerIndex to pick one of three single-intent pipelines,
 * built from the click-save, field-change and init composer functions with the view model, or a
 * combined pipeline. The combined pipeline splits the stream by intent class, pairs Init,
 * OnFieldContentChange and ClickSave with the view model's matching handler, and joins the three
 * results into one output stream.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class EsubPayerPaymentIntentComposer(private val viewModel: EsubPayerPaymentViewModelImpl,
                                     private val composerIndex: Int) : ObservableTransformer<Any, Any> {

    // 0: click save, 1: field content change, 2: init, otherwise all intents are split by type and merged
    override fun apply(observable: Observable<Any>): ObservableSource<Any> {
        return when (composerIndex) {
            0 -> observable.f(clickSaveComposerFunction(viewModel), Int.MAX_VALUE)
            1 -> observable.f(onFieldContentChangeComposerFunction(viewModel), Int.MAX_VALUE)
            2 -> observable.f(initComposerFunction(viewModel), Int.MAX_VALUE)
            else -> {
                // Any index other than 0, 1 or 2 takes this branch, including a negative one.
                Observable.h(
                        listOf(
                                observable.m(EsubPayerPaymentIntent.Init::class.java).b(viewModel.initHandler),
                                observable.m(EsubPayerPaymentIntent.OnFieldContentChange::class.java).b(viewModel.onFieldContentChangeHandler),
                                observable.m(EsubPayerPaymentIntent.ClickSave::class.java).b(viewModel.clickSaveHandler))).f(Functions.a, Int.MAX_VALUE)
            }
        }
    }
}
