/*
 * Splits the stream of mind-body-health intents by subtype, runs each subtype through its own
 * composer on the view model, and merges the partial states they produce back into one stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class EsubSOFIInsuredAgentReportMindBodyHealthIntentTransformer(
    private val viewModel: EsubSOFIInsuredAgentReportMindBodyHealthViewModelImpl
) : ObservableTransformer<EsubSOFIInsuredAgentReportMindBodyHealthIntent, EsubSOFIInsuredAgentReportMindBodyHealthPartialState> {

    override fun apply(upstream: Observable<EsubSOFIInsuredAgentReportMindBodyHealthIntent>): ObservableSource<EsubSOFIInsuredAgentReportMindBodyHealthPartialState> {
        // Each ofType branch subscribes to upstream on its own; an intent of any other subtype
        // matches no branch and yields nothing, and merged results arrive in emission order, not
        // grouped by branch.
        return Observable.merge(
            listOf(
                upstream.ofType(EsubSOFIInsuredAgentReportMindBodyHealthIntent.Init::class.java)
                    .compose(viewModel.initComposer),
                upstream.ofType(EsubSOFIInsuredAgentReportMindBodyHealthIntent.OnFieldContentChange::class.java)
                    .compose(viewModel.onFieldContentChangeComposer),
                upstream.ofType(EsubSOFIInsuredAgentReportMindBodyHealthIntent.ClickSave::class.java)
                    .compose(viewModel.clickSaveComposer)
            )
        )
    }
}
