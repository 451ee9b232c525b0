/*
 * Routes a stream of domicile intents to the view model's composers and merges what they emit into
 * one state stream. Each intent type is split out with ofType, so an Init, a field change and a
 * save each reach only their own composer.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class DomicileIntentTransformer(
    private val viewModel: EsubAgentReportDomicileViewModelImpl
) : ObservableTransformer<EsubAgentReportDomicileIntent, EsubAgentReportDomicileState> {

    override fun apply(intent: Observable<EsubAgentReportDomicileIntent>): ObservableSource<EsubAgentReportDomicileState> = Observable.merge(
        listOf(
            intent.ofType(EsubAgentReportDomicileIntent.Init::class.java)
                .compose(viewModel.initComposer),
            intent.ofType(EsubAgentReportDomicileIntent.OnFieldContentChange::class.java)
                .compose(viewModel.onFieldContentChangeComposer),
            intent.ofType(EsubAgentReportDomicileIntent.ClickSave::class.java)
                .compose(viewModel.clickSaveComposer)
        )
    )
}
