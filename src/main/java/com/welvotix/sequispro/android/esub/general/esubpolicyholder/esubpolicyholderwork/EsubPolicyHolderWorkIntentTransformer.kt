package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderWorkIntentTransformer(private val viewModel: EsubPolicyHolderWorkViewModelImpl, private val index: Int): ObservableTransformer<EsubPolicyHolderWorkIntent, EsubPolicyHolderWorkState> {

    // The index selects one intent composer; the default merges all intent streams
    override fun apply(upstream: Observable<EsubPolicyHolderWorkIntent>): ObservableSource<EsubPolicyHolderWorkState> {
        return when (index) {
            // Indices 0 to 2 pass every intent, whatever its type, to a single mapper through
            // flatMap.
            0 -> upstream.flatMap(ClickSaveComposerMapper(viewModel))
            1 -> upstream.flatMap(OnFieldContentChangeComposerMapper(viewModel))
            2 -> upstream.flatMap(InitComposerMapper(viewModel))
            else -> Observable.merge(
                listOf(
                    upstream.ofType(EsubPolicyHolderWorkIntent.Init::class.java).compose(viewModel.initComposer),
                    upstream.ofType(EsubPolicyHolderWorkIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                    upstream.ofType(EsubPolicyHolderWorkIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
                )
            )
        }
    }
}
