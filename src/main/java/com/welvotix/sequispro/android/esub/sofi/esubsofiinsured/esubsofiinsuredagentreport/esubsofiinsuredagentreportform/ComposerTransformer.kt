/*
 * Routes form intents to the composer chosen by composerId. With ids 0 and 2, each intent maps
 * one-to-one to a state list. With id 1, each intent opens an inner stream whose lists are
 * flattened into the output. Any other id splits the upstream by intent class, feeds each part
 * through the view model's per-kind transformer, and merges their outputs into one state stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

class ComposerTransformer(
    private val viewModel: EsubSOFIInsuredAgentReportFormViewModelImpl,
    private val composerId: Int
) : ObservableTransformer<EsubSOFIInsuredAgentReportFormIntent, List<EsubSOFIInsuredAgentReportFormState>> {

    // 0: click back, 1: current form verified, 2: init, otherwise all intents merged
    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<EsubSOFIInsuredAgentReportFormIntent>): ObservableSource<List<EsubSOFIInsuredAgentReportFormState>> {
        return when (composerId) {
            0 -> {
                upstream.map(ClickBackComposer(viewModel))
            }
            1 -> {
                // The concurrency limit of Int.MAX_VALUE lets every verified intent's inner stream
                // run at once, so state lists from overlapping verifications may interleave.
                upstream.flatMap(CurrentFormVerifiedComposer(viewModel), Int.MAX_VALUE)
            }
            2 -> {
                upstream.map(InitComposer(viewModel))
            }
            else -> {
                // The view model's transformer fields are read here, when the stream is composed
                // rather than when it is built. ofType subscribes to the upstream three times, and
                // each intent reaches only the branch matching its class.
                Observable.merge(
                    listOf(
                        upstream.ofType(
                            EsubSOFIInsuredAgentReportFormIntent.Init::class.java
                        )
                            .compose(viewModel.initTransformer),
                        upstream.ofType(
                            EsubSOFIInsuredAgentReportFormIntent.CurrentFormVerified::class.java
                        )
                            .compose(viewModel.currentFormVerifiedTransformer),
                        upstream.ofType(
                            EsubSOFIInsuredAgentReportFormIntent.ClickBack::class.java
                        )
                            .compose(viewModel.clickBackTransformer)
                    )
                )
            }
        }
    }
}
