/*
 * Builds the RxJava transformer that turns the additional-explain intent stream into a state
 * stream, with the mapping picked by the mode fixed at construction. Modes 0 to 2 map every
 * upstream intent through one function object built around the view model. Any other mode routes
 * each intent type to its own composer on the view model and merges the three outputs.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class AdditionalExplainIntentTransformer : ObservableTransformer<EsubAgentReportAdditionalExplainIntent, EsubAgentReportAdditionalExplainState> {

    val mode: Int
    val viewModel: EsubAgentReportAdditionalExplainViewModelImpl

    constructor(viewModel: EsubAgentReportAdditionalExplainViewModelImpl, mode: Int) {
        this.mode = mode
        this.viewModel = viewModel
    }

    // Modes 0..2 map a single intent type; any other mode splits the stream by intent type and merges the results.
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<EsubAgentReportAdditionalExplainIntent>): ObservableSource<EsubAgentReportAdditionalExplainState> {
        return when (mode) {
            // flatMap subscribes to each inner source as it is returned, so states from several
            // intents can interleave.
            0 -> upstream.flatMap(ClickSaveFunction(viewModel))
            1 -> upstream.flatMap(OnFieldContentChangeFunction(viewModel))
            2 -> upstream.flatMap(InitFunction(viewModel))
            else -> upstream.run {
                // Each ofType branch passes on only its own intent class, so an intent reaches
                // exactly one composer.
                listOf(
                    ofType(EsubAgentReportAdditionalExplainIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    ofType(EsubAgentReportAdditionalExplainIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.onFieldContentChangeComposer),
                    ofType(EsubAgentReportAdditionalExplainIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer),
                ).let { observables ->
                    Observable.fromIterable(observables)
                        .flatMap(Functions.identity(), Int.MAX_VALUE)
                }
            }
        }
    }
}
