/*
 * Turns a stream of identity-validate intents into view states, chosen by type.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubAgentReportIdentityValidateComposer(
    val viewModel: EsubAgentReportIdentityValidateViewModelImpl,
    val type: Int
): ObservableTransformer<EsubAgentReportIdentityValidateIntent, EsubAgentReportIdentityValidateState> {

    /**
     * Types 0, 1 and 2 each flatMap every upstream intent through one handler function. Any other
     * type splits the stream by intent class and sends each subtype to the view model's matching
     * composer. The outputs are then merged, so states from different intents can interleave.
     */
    override fun apply(upstream: Observable<EsubAgentReportIdentityValidateIntent>): ObservableSource<EsubAgentReportIdentityValidateState> {
        return when (type) {
            0 -> upstream.flatMap(EsubAgentReportIdentityValidateInitFunction(viewModel))
            1 -> upstream.flatMap(EsubAgentReportIdentityValidateOnFieldContentChangeFunction(viewModel))
            2 -> upstream.flatMap(EsubAgentReportIdentityValidateClickSaveFunction(viewModel))
            else -> Observable.merge(
                listOf(
                    upstream.ofType(EsubAgentReportIdentityValidateIntent.Init::class.java).compose(
                        viewModel.initComposer),
                    upstream.ofType(EsubAgentReportIdentityValidateIntent.OnFieldContentChange::class.java).compose(
                        viewModel.onFieldContentChangeComposer),
                    upstream.ofType(EsubAgentReportIdentityValidateIntent.ClickSave::class.java).compose(
                        viewModel.clickSaveComposer),
                )
            )
        }
    }
}
