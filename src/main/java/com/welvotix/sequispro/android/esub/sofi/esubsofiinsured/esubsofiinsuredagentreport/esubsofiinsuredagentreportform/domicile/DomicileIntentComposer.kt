package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * kind picks one path: 0, 1 and 2 each apply a single composer function built on the same
 * viewModel (Init, ClickSave and OnFieldContentChange respectively), and any other value handles
 * all three intent types together.
 */
class DomicileTransformer(
    private val viewModel: EsubSOFIInsuredAgentReportDomicileViewModelImpl,
    private val kind: Int) : ObservableTransformer<EsubSOFIInsuredAgentReportDomicileIntent, EsubSOFIInsuredAgentReportDomicileState> {
    override fun apply(upstream: Observable<EsubSOFIInsuredAgentReportDomicileIntent>): ObservableSource<EsubSOFIInsuredAgentReportDomicileState> {
        return when (kind) {
            0 -> {
                upstream.flatMapIterable(
                    InitComposer(viewModel)
                )
            }
            1 -> {
                upstream.flatMapIterable(
                    ClickSaveComposer(viewModel)
                )
            }
            2 -> {
                upstream.flatMapIterable(
                    OnFieldContentChangeComposer(viewModel)
                )
            }

            // routes each intent type through its own composer and merges the results
            else -> Observable.merge(
                listOf(
                    upstream
                        .ofType(EsubSOFIInsuredAgentReportDomicileIntent.Init::class.java)
                        .compose(viewModel.initComposer)
                    ,
                    upstream
                        .ofType(EsubSOFIInsuredAgentReportDomicileIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.onFieldContentChangeComposer)
                    ,
                    upstream
                        .ofType(EsubSOFIInsuredAgentReportDomicileIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer)
                )
            )
        }
    }
}
