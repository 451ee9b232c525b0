package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

// Kinds 0-2 are the single-intent composers; any other kind merges them all.
class EsubAgentReportRelationIntentTransformer(
    private val viewModel: EsubAgentReportRelationViewModelImpl,
    private val kind: Int
): ObservableTransformer<EsubAgentReportRelationIntent, EsubAgentReportRelationState> {
    /**
     * In the merged branch, ofType lets each intent reach only the composer for its own type, and
     * the three composers' states are interleaved as they are emitted.
     */
    override fun apply(
        upstream: Observable<EsubAgentReportRelationIntent>
    ):Observable<EsubAgentReportRelationState> = when (kind) {
        // For kinds 0-2, each intent is mapped to its composer's states, and every state in it is
        // emitted in order before the next intent's states.
        0 -> upstream.flatMap(EsubAgentReportRelationViewModelImpl.InitComposer(viewModel))
        1 -> upstream.flatMap(EsubAgentReportRelationViewModelImpl.OnFieldContentChangeComposer(viewModel))
        2 -> upstream.flatMap(EsubAgentReportRelationViewModelImpl.ClickSaveComposer(viewModel))
        else -> Observable.merge(
            listOf(
                upstream.ofType(EsubAgentReportRelationIntent.Init::class.java).compose(viewModel.initComposer),
                upstream.ofType(EsubAgentReportRelationIntent.OnFieldContentChange::class.java).compose(viewModel.onFieldContentChangeComposer),
                upstream.ofType(EsubAgentReportRelationIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer),
            )
        )
    }
}
