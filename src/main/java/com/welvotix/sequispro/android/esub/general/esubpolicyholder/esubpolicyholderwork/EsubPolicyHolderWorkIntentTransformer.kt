/*
 * Routes work-form intents to the state lists they produce. Indices 0 to 2 pass every intent
 * through one composer function each. Any other index splits the stream by intent type with ofType
 * and merges the outputs of the view model's retry, field-change and save transformers.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderWorkIntentTransformer(private val viewModel: EsubPolicyHolderWorkViewModelImpl, private val index: Int): ObservableTransformer<EsubPolicyHolderWorkIntent, List<EsubPolicyHolderWorkState>> {

    // The index selects one intent composer; the default merges all intent streams
    override fun apply(upstream: Observable<EsubPolicyHolderWorkIntent>): ObservableSource<List<EsubPolicyHolderWorkState>> {
        return when (index) {
            // flatMap subscribes to each intent's inner stream at once, so the states from two
            // quick intents may interleave.
            0 -> upstream.flatMap(ClickSaveComposerFunction(viewModel))
            1 -> upstream.flatMap(OnFieldContentChangeFunction(viewModel))
            2 -> upstream.flatMap(InitComposerFunction(viewModel))
            else -> Observable.merge(
                listOf(
                    upstream.ofType(EsubPolicyHolderWorkIntent.Init::class.java).compose(viewModel.retryTransformer),
                    upstream.ofType(EsubPolicyHolderWorkIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeTransformer),
                    upstream.ofType(EsubPolicyHolderWorkIntent.ClickSave::class.java).compose(viewModel.clickSaveTransformer)
                )
            )
        }
    }
}
