/*
 * Splits the intent stream by intent class and passes each part through the matching composer held
 * by SIPolicyHolderViewModelImpl. It then merges the outputs back into one state stream.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SIPolicyHolderIntentComposer(
    private val viewModel: SIPolicyHolderViewModelImpl,
) : ObservableTransformer<SIPolicyHolderIntent, SIPolicyHolderState> {

    // Routes each intent type to its own composer and merges the resulting states.
    override fun apply(upstream: Observable<SIPolicyHolderIntent>): ObservableSource<SIPolicyHolderState> {
        // merge interleaves the results of all intent types in arrival order. Each composer emits
        // lists of states, and flatMapIterable unpacks them into single states, so an empty list
        // emits nothing.
        return Observable.merge(
            listOf(
                upstream.ofType(SIPolicyHolderIntent.Init::class.java)
                    .compose(viewModel.initComposer),

                upstream.ofType(SIPolicyHolderIntent.OnFieldContentChange::class.java)
                    .compose(viewModel.onFieldContentChangeComposer),

                upstream.ofType(SIPolicyHolderIntent.ClickContinue::class.java)
                    .compose(viewModel.clickContinueComposer),

                upstream.ofType(SIPolicyHolderIntent.ClickBack::class.java)
                    .compose(viewModel.clickBackComposer),

                upstream.ofType(SIPolicyHolderIntent.OnLeadImported::class.java)
                    .compose(viewModel.onLeadImportedComposer),
            )
        ).flatMapIterable { states -> states }
    }
}
