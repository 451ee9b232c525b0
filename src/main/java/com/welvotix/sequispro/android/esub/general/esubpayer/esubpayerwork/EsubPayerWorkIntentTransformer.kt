/*
 * Maps payer work intents to state streams according to kind. Kinds 0 to 2 flatMap every upstream
 * intent through a single handler function each, without filtering by subtype. Any other kind
 * splits the stream by intent subtype, runs each part through the view model's matching composer,
 * and merges the three outputs.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPayerWorkIntentTransformer(
    private val viewModel: EsubPayerWorkViewModelImpl,
    private val kind: Int
) : ObservableTransformer<EsubPayerWorkIntent, Any> {
    override fun apply(upstream: Observable<EsubPayerWorkIntent>): ObservableSource<Any> {
        return when (kind) {
            0 -> upstream.flatMap(InitFunction(viewModel))
            1 -> upstream.flatMap(FieldContentChangeFunction(viewModel))
            2 -> upstream.flatMap(ClickSaveFunction(viewModel))
            else -> Observable.merge(
            listOf(
                upstream.ofType(EsubPayerWorkIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(EsubPayerWorkIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                upstream.ofType(EsubPayerWorkIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer),
            )
        )
        }
    }
}
