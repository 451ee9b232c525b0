/*
 * Splits the single intent stream by subtype with ofType and sends Init, OnFieldContentChange and
 * ClickSave each through the matching composer held by the view model. The resulting state lists
 * are merged back into one stream, and intents of any other subtype produce nothing.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class IntentComposerRouter(private val viewModel: EsubAgentReportExaminedDataViewModelImpl) :
        ObservableTransformer<EsubAgentReportExaminedDataIntent, List<EsubAgentReportExaminedDataState>> {
    override fun apply(upstream: Observable<EsubAgentReportExaminedDataIntent>): ObservableSource<List<EsubAgentReportExaminedDataState>> =
            Observable.merge(listOf(
                    upstream.ofType(EsubAgentReportExaminedDataIntent.Init::class.java)
                            .compose(viewModel.initComposer),
                    upstream.ofType(EsubAgentReportExaminedDataIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.onFieldContentChangeComposer),
                    upstream.ofType(EsubAgentReportExaminedDataIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveComposer)
            ))
}
