package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * kind picks one path: 0, 1 and 2 each apply a single composer function built on the same
 * viewModel (ClickSave, OnFieldContentChange and Init respectively), and any other value handles
 * all three intent types together.
 */
class DomicileIntentComposer(
    private val viewModel: EsubSOFIInsuredAgentReportDomicileViewModelImpl,
    private val kind: Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (kind) {
            0 -> {
                upstream.j(
                    ClickSaveComposerFunction(viewModel)
                )
            }
            1 -> {
                upstream.j(
                    OnFieldContentChangeComposerFunction(viewModel)
                )
            }
            2 -> {
                upstream.j(
                    InitComposerFunction(viewModel)
                )
            }

            // routes each intent type through its own composer and merges the results
            else -> Observable.h(
                listOf(
                    upstream
                        .m(EsubSOFIInsuredAgentReportDomicileIntent.Init::class.java)
                        .b(viewModel.errorStream)
                    ,
                    upstream
                        .m(EsubSOFIInsuredAgentReportDomicileIntent.OnFieldContentChange::class.java)
                        .b(viewModel.onFieldContentChangeStream)
                    ,
                    upstream
                        .m(EsubSOFIInsuredAgentReportDomicileIntent.ClickSave::class.java)
                        .b(viewModel.clickSaveStream)
                )
            ).f(
                Functions.a,
                Int.MAX_VALUE
            )
        }
    }
}
