/*
 * Plugs the mind-body-health view model's composers into an Rx intent stream, picked by mode.
 * Modes 0 to 2 each pass upstream to j with one composer object built on the same viewModel. Any
 * other mode uses ofType to split upstream into Init, OnFieldContentChange and ClickSave streams.
 * Each of these goes through the matching composer on the view model, and merge interleaves their
 * outputs as they come. An item of any other type matches no ofType filter and is dropped.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class MindBodyHealthIntentTransformer(
        val viewModel: EsubAgentReportMindBodyHealthViewModelImpl,
        val mode: Int
) : ObservableTransformer<Any, Any> {

    // Modes 0-2 are the single-intent composers; any other mode splits the intent stream by type.
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (mode) {
            0 -> upstream.j(`EsubAgentReportMindBodyHealthViewModelImpl$clickSaveComposer$1$1`(viewModel))
            1 -> upstream.j(`EsubAgentReportMindBodyHealthViewModelImpl$onFieldContentChangeComposer$1$1`(viewModel))
            2 -> upstream.j(`EsubAgentReportMindBodyHealthViewModelImpl$initComposer$1$1`(viewModel))
            else -> Observable.merge(
                    listOf<Observable<Any>>(
                            upstream.ofType(EsubAgentReportMindBodyHealthIntent.Init::class.java)
                                    .compose(viewModel.initComposer),
                            upstream.ofType(EsubAgentReportMindBodyHealthIntent.OnFieldContentChange::class.java)
                                    .compose(viewModel.onFieldContentChangeComposer),
                            upstream.ofType(EsubAgentReportMindBodyHealthIntent.ClickSave::class.java)
                                    .compose(viewModel.clickSaveComposer)
                    )
            )
        }
    }
}
