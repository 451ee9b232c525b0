/*
 * Turns a stream of identity-validate intents into a stream of states for the view model, choosing
 * one of four pipelines from composerKind. Kinds 0 to 2 send every intent through a single mapper
 * built with the view model. Any other kind splits the upstream by intent subtype, runs each
 * subset through the view model's matching composer and merges the three resulting state streams
 * into one.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

// composerKind 0: click save, 1: field content change, 2: init; any other value merges all three by intent type.
class IdentityValidateComposer(
    private val viewModel: EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl,
    private val composerKind: Int
) : ObservableTransformer<EsubSOFIInsuredAgentReportIdentityValidateIntent, EsubSOFIInsuredAgentReportIdentityValidateState> {
    /**
     * Runs once for each compose() call, so composerKind fixes the pipeline for the whole lifetime
     * of that subscription.
     */
    override fun apply(upstream: Observable<EsubSOFIInsuredAgentReportIdentityValidateIntent>): ObservableSource<EsubSOFIInsuredAgentReportIdentityValidateState> {
        return if (composerKind == 0) {
            // Plain flatMap subscribes to each intent's inner stream as soon as it arrives, so
            // states from consecutive saves can interleave rather than arrive in intent order.
            upstream.flatMap(`EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl$clickSaveComposer$1$1`(viewModel))
        } else if (composerKind == 1) {
            upstream.flatMap(`EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl$onFieldContentChangeComposer$1$1`(viewModel))
        } else if (composerKind == 2) {
            upstream.flatMap(`EsubSOFIInsuredAgentReportIdentityValidateViewModelImpl$initComposer$1$1`(viewModel))
        } else {
            // Each ofType branch subscribes to upstream on its own, so upstream has three
            // subscribers here. Intents of any other subtype are dropped. Flattening with identity
            // and a concurrency of Integer.MAX_VALUE keeps all three branches subscribed at once,
            // which makes this a merge: states come out in the order the branches emit them.
            Observable.fromIterable(listOf(
                upstream
                    .ofType(EsubSOFIInsuredAgentReportIdentityValidateIntent.Init::class.java)
                    .compose(viewModel.initComposer),
                upstream
                    .ofType(EsubSOFIInsuredAgentReportIdentityValidateIntent.OnFieldContentChange::class.java)
                    .compose(viewModel.onFieldContentChangeComposer),
                upstream
                    .ofType(EsubSOFIInsuredAgentReportIdentityValidateIntent.ClickSave::class.java)
                    .compose(viewModel.clickSaveComposer)
            )).flatMap(Functions.identity(), Integer.MAX_VALUE)
        }
    }
}
