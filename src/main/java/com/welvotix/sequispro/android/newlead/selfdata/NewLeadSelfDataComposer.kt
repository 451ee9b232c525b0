/*
 * Picks, by branch, how intents become results: 0 to 2 apply one mapper each; any other value
 * splits the stream by intent type, runs each type through the view model's matching composer and
 * merges the outputs.
 */
package com.welvotix.sequispro.android.newlead.selfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class NewLeadSelfDataComposer(
    private val viewModel: NewLeadSelfDataViewModelImpl,
    private val branch: Int,
) : ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return if (branch == 0) {
            it.flatMap(ClickSaveMapper(viewModel))
        } else if (branch == 1) {
            // switchMapSingle drops the pending result of an earlier field change when a newer one
            // arrives, so only the latest edit is emitted.
            it.switchMapSingle(OnComposeFieldChangedMapper(viewModel))
        } else if (branch == 2) {
            it.flatMap(InitMapper(viewModel))
        } else {
            Observable.merge(
                listOf(
                    it.ofType(NewLeadSelfDataIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    it.ofType(NewLeadSelfDataIntent.OnComposeFieldContentChanged::class.java)
                        .compose(viewModel.onComposeFieldContentChangedComposer),
                    it.ofType(NewLeadSelfDataIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer),
                ),
            )
        }
    }
}
