/*
 * Routes address-screen intent streams to their handlers, with index choosing the role this
 * instance plays. Index 0 flatMaps each item through ClickSaveFunction, index 1 maps it through
 * OnComposeFieldContentChangedFunction, and index 2 flatMaps it through InitFunction. Any other
 * index splits the stream by intent type into the view model's init, field-change and save
 * composers and merges their outputs.
 */
package com.welvotix.sequispro.android.newlead.address

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class IntentComposer(
    val viewModel: NewLeadAddressViewModelImpl,
    val index: Int,
) : ObservableTransformer<Any, Any> {

    // The default branch splits intents by type, routes each to its composer and merges the results.
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return if (index == 0) {
            // Int.MAX_VALUE lets every inner save observable run at the same time, so none is
            // queued behind another.
            upstream.flatMap(ClickSaveFunction(viewModel), Int.MAX_VALUE)
        } else if (index == 1) {
            upstream.map(OnComposeFieldContentChangedFunction(viewModel))
        } else if (index == 2) {
            upstream.flatMap(InitFunction(viewModel), Int.MAX_VALUE)
        } else {
            Observable.fromIterable(
                listOf(
                    upstream.ofType(NewLeadAddressIntent.Init::class.java).compose(
                        viewModel.initComposer),
                    upstream.ofType(NewLeadAddressIntent.OnComposeFieldContentChanged::class.java)
                        .compose(viewModel.onComposeFieldContentChangedComposer),
                    upstream.ofType(NewLeadAddressIntent.ClickSave::class.java).compose(
                        viewModel.clickSaveComposer),
                )
            ).flatMap(Functions.identity(), Int.MAX_VALUE)
        }
    }
}
