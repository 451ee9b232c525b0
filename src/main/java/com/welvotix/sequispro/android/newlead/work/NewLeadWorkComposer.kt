/*
 * Routes new-lead intents to the view model's handlers. An index of 0 to 2 picks one handler. Any
 * other index splits the stream by intent type and merges the branches.
 */
package com.welvotix.sequispro.android.newlead.work

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class NewLeadWorkComposer(
    private val viewModel: NewLeadWorkViewModelImpl,
    private val index: Int,
) : ObservableTransformer<NewLeadWorkIntent, NewLeadWorkResult> {

    override fun apply(it: Observable<NewLeadWorkIntent>): ObservableSource<NewLeadWorkResult> {
        // 0 to 2 are the view model's init, save and field-change steps; any other index splits by type.
        when (index) {
            // flatMap lets one intent emit several results, while index 2 uses map, which gives
            // exactly one result per intent.
            0 -> return it.flatMap(InitFunction(viewModel))
            1 -> return it.flatMap(ClickSaveFunction(viewModel))
            2 -> return it.map(ContentChangedFunction(viewModel))
        }
        val listObs = listOf(
            it.ofType(NewLeadWorkIntent.Init::class.java)
                .compose(viewModel.initComposer),
            it.ofType(NewLeadWorkIntent.OnComposeFieldContentChanged::class.java)
                .compose(viewModel.onComposeFieldContentChangedComposer),
            it.ofType(NewLeadWorkIntent.ClickSave::class.java)
                .compose(viewModel.clickSaveComposer),
        )
        // merge interleaves the branches as they emit, so results keep no order across intent
        // types.
        return Observable.merge(listObs)
    }
}
