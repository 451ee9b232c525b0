/*
 * Routes the screen's intent stream into a stream of results that the view model's own functions
 * and composers produce. The merging mode reuses the view model's three single-kind composers, so
 * each intent kind is handled in exactly one place.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Modes 0-2 map one kind of intent through the view model; any other mode splits the intents by type and merges the results
class IntentComposer(val viewModel: EsubSOFIInsuredWorkViewModelImpl, val mode: Int) :
    ObservableTransformer<EsubSOFIInsuredWorkIntent, Any> {
    override fun apply(upstream: Observable<EsubSOFIInsuredWorkIntent>): ObservableSource<Any> {
        return when (mode) {
            // Int.MAX_VALUE lets every intent's inner stream run at once, so results interleave as
            // they arrive, not in intent order.
            0 -> upstream.flatMap(`EsubSOFIInsuredWorkViewModelImpl$clickSaveComposer$1$1`(viewModel), Int.MAX_VALUE)
            1 -> upstream.flatMap(`EsubSOFIInsuredWorkViewModelImpl$onFieldContentChangeComposer$1$1`(viewModel), Int.MAX_VALUE)
            2 -> upstream.flatMap(`EsubSOFIInsuredWorkViewModelImpl$initComposer$1$1`(viewModel), Int.MAX_VALUE)
            else -> Observable.merge(
                upstream.ofType(EsubSOFIInsuredWorkIntent.Init::class.java)
                    .compose(viewModel.initComposer),
                upstream.ofType(EsubSOFIInsuredWorkIntent.OnFieldContentChange::class.java)
                    .compose(viewModel.onFieldContentChangeComposer),
                upstream.ofType(EsubSOFIInsuredWorkIntent.ClickSave::class.java)
                    .compose(viewModel.clickSaveComposer)
            )
        }
    }
}
