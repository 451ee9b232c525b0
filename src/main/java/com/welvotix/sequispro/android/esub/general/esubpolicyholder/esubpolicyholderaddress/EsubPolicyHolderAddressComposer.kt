/*
 * Splits one intent stream by intent subtype and routes each subtype through the view model's
 * matching transformer: Init to initComposer, OnFieldContentChange to onFieldContentChangeComposer
 * and ClickSave to clickSaveComposer. The three outputs are merged into one stream.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderaddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPolicyHolderAddressComposer(
    private val viewModel: EsubPolicyHolderAddressViewModelImpl
) : ObservableTransformer<EsubPolicyHolderAddressIntent, Any> {

    override fun apply(
        upstream: Observable<EsubPolicyHolderAddressIntent>
    ): ObservableSource<Any> {

        // Each branch subscribes to upstream separately, and ofType drops intents of other
        // subtypes. The merged stream completes only after all three branches complete.
        return Observable.merge(
            listOf(
                upstream.ofType(EsubPolicyHolderAddressIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(EsubPolicyHolderAddressIntent.OnFieldContentChange::class.java).compose(
                    viewModel.onFieldContentChangeComposer
                ),
                upstream.ofType(EsubPolicyHolderAddressIntent.ClickSave::class.java).compose(
                    viewModel.clickSaveComposer
                )
            )
        )
    }

}
