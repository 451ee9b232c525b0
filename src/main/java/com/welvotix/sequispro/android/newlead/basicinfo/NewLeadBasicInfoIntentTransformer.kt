/*
 * Turns an intent stream into a result stream, choosing the behaviour by type code. Codes 0 and 1
 * flat-map each item through a function built from the view model. Any other code splits the
 * stream by intent class, passes each part through the matching composer on the view model, and
 * merges the four outputs into one stream.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// type 0: init composer, 1: click save composer, otherwise: splits intents by type onto their composers
class NewLeadBasicInfoIntentTransformer(val viewModel : NewLeadBasicInfoViewModelImpl, val type : Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>) : ObservableSource<Any> {
        return when (type) {
            // A maxConcurrency of Int.MAX_VALUE means inner streams are never queued, so results
            // from overlapping inits can interleave in the order they arrive.
            0 -> upstream.flatMap(`NewLeadBasicInfoViewModelImpl$initComposer$1$1`(viewModel), Int.MAX_VALUE)
            1 -> upstream.flatMap(`NewLeadBasicInfoViewModelImpl$clickSaveComposer$1$1`(viewModel), Int.MAX_VALUE)
            else -> Observable.merge(
                listOf(
                    upstream.ofType(NewLeadBasicInfoIntent.Init::class.java).compose(viewModel.initComposer),
                    upstream.ofType(NewLeadBasicInfoIntent.OnComposeFieldContentChanged::class.java).compose(viewModel.onComposeFieldContentChangedComposer),
                    upstream.ofType(NewLeadBasicInfoIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer),
                    upstream.ofType(NewLeadBasicInfoIntent.ResetNextAction::class.java).compose(viewModel.resetNextActionComposer)
                )
            )
        }
    }
}
