/*
 * Turns the relation form's intent stream into a state stream, and type picks the role. Types 0 to
 * 2 map each intent to an iterable of states through a per-intent function. Any other type splits
 * the stream by intent class, runs each part through the matching composer the view model holds,
 * and merges the results into one stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// 0: click save, 1: field content change, 2: init, otherwise routes each intent to its composer
class RelationIntentTransformer(
    val viewModel: EsubSOFIInsuredAgentReportRelationViewModelImpl,
    val type: Int
) : ObservableTransformer<EsubSOFIInsuredAgentReportRelationIntent, EsubSOFIInsuredAgentReportRelationState> {
    override fun apply(upstream: Observable<EsubSOFIInsuredAgentReportRelationIntent>): ObservableSource<EsubSOFIInsuredAgentReportRelationState> {
        when (type) {
            0 -> return upstream.flatMapIterable(ClickSaveFunction(viewModel))
            1 -> return upstream.flatMapIterable(OnFieldContentChangeFunction(viewModel))
            2 -> return upstream.flatMapIterable(InitFunction(viewModel))
            else -> {
                // States from the three branches interleave in the order they are emitted, and
                // intents of any other class are dropped by the ofType filters.
                val mergedObservables = Observable.merge(
                    listOf(
                        upstream.ofType(EsubSOFIInsuredAgentReportRelationIntent.Init::class.java).compose(viewModel.initComposer),
                        upstream.ofType(EsubSOFIInsuredAgentReportRelationIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                        upstream.ofType(EsubSOFIInsuredAgentReportRelationIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
                    )
                )
                return mergedObservables
            }
        }
    }
}
