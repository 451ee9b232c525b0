/*
 * Turns a stream of form intents into a stream of output states for the additional-explain part of
 * the agent report form, with the path chosen by transformType. The values 1, 2 and 0 send every
 * upstream item through a single composer function built from the view model. Any other value
 * splits the stream by intent class, passes each part to the matching composer held on the view
 * model, and merges what comes back.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class EsubSOFIInsuredAgentReportAdditionalExplainComposer<OutState : Any>(
    val viewModel: EsubSOFIInsuredAgentReportAdditionalExplainViewModelImpl,
    val transformType : Int
) : ObservableTransformer<Any, OutState> {

    override fun apply(observable: Observable<Any>): ObservableSource<OutState> {

        // Each numbered branch uses switchMap, so a new upstream item drops the inner stream still
        // running for the previous one; only the latest intent's work reaches subscribers.
        return when(transformType) {
            1 -> {
                observable.switchMap(
                    OnFieldContentChangeComposerFunction(viewModel)
                )
            }
            2 -> {
                observable.switchMap(
                    InitComposerFunction(viewModel)
                )
            }
            0 -> {
                observable.switchMap(
                    ClickSaveComposerFunction(viewModel)
                )
            }
            else -> {
                // ofType keeps only items of the given intent class, so anything that is not Init,
                // OnFieldContentChange or ClickSave is silently dropped in this branch.
                val intentObservables = ArrayList<Observable<OutState>>()

                intentObservables += observable.ofType(
                    EsubSOFIInsuredAgentReportAdditionalExplainIntent.Init::class.java
                ).compose(viewModel.initComposer)

                intentObservables += observable.ofType(
                    EsubSOFIInsuredAgentReportAdditionalExplainIntent.OnFieldContentChange::class.java
                ).compose(viewModel.onFieldContentChangeComposer)

                intentObservables += observable.ofType(
                    EsubSOFIInsuredAgentReportAdditionalExplainIntent.ClickSave::class.java
                ).compose(viewModel.clickSaveComposer)

                // flatMap with identity and a max concurrency of Int.MAX_VALUE subscribes to all
                // three composed streams at once, so states from different intents interleave in
                // the order they are emitted.
                Observable.fromIterable(intentObservables)
                    .flatMap(Functions.identity<Observable<OutState>>(), Int.MAX_VALUE)
            }
        }
    }
}
