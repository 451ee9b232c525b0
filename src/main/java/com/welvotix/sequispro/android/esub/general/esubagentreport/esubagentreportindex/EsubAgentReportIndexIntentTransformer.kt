/*
 * Builds the agent report index state from Reload intents. Kind 0 turns each Reload into one
 * ShowData that lists every EsubAgentReportFormType in declaration order, each with a completion
 * status from the verifier use case and a title, number, color and icon derived from it. The other
 * kind filters Reload intents and composes them through the view model's reloadTransformer, which
 * is a kind-0 instance, so the two kinds work as a pair.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex

import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Kind 0 is the reload composer; any other kind merges the intent composers.
class EsubAgentReportIndexIntentTransformer(
     private val viewModel: EsubAgentReportIndexViewModelImpl,
     private val kind: Int
):ObservableTransformer<EsubAgentReportIndexIntent, EsubAgentReportIndexState> {
    override fun apply(upstream: Observable<EsubAgentReportIndexIntent>): ObservableSource<EsubAgentReportIndexState> = when (kind) {
        // Each intent produces a one-element list, so exactly one ShowData is emitted per Reload.
        0 -> upstream.flatMapIterable<EsubAgentReportIndexState> {
                // Reload is the sealed class's only subtype, so this cast succeeds for every
                // intent.
                val reload = it as EsubAgentReportIndexIntent.Reload
                val types = EsubAgentReportFormType.values()
                val list = ArrayList<EsubIndexViewParam>(types.size)
                // Numbering is 1-based and follows declaration order: the first type gets "1" and
                // the ninth gets "9".
                var i = 1
                for (esubAgentReportFormType in types) {
                    val esub = reload.esub
                    // Errors are counted first, so a section with any error is marked ERROR even
                    // if verifyAgentReport would pass it.
                    val status = if (viewModel.verifierUsecase.countAgentReportErrors(esubAgentReportFormType, esub) > 0) {
                        EsubCompletionStatus.ERROR
                    } else if (viewModel.verifierUsecase.verifyAgentReport(esubAgentReportFormType, esub)) {
                        EsubCompletionStatus.COMPLETE
                    } else {
                        EsubCompletionStatus.NOT_COMPLETE
                    }

                    val name = esubAgentReportFormType.name
                    // Titles are chosen by ordinal; an ordinal above 8 throws "Invalid type",
                    // which ends the state stream with an error.
                    val title = when(esubAgentReportFormType.ordinal) {
                        0 -> viewModel.resourceUsecase.getString(2132017307)
                        1 -> viewModel.resourceUsecase.getString(2132017306)
                        2 -> viewModel.resourceUsecase.getString(2132017300)
                        3 -> viewModel.resourceUsecase.getString(2132017305)
                        4 -> viewModel.resourceUsecase.getString(2132017299)
                        5 -> viewModel.resourceUsecase.getString(2132017302)
                        6 -> viewModel.resourceUsecase.getString(2132017298)
                        7 -> viewModel.resourceUsecase.getString(2132017304)
                        8 -> viewModel.resourceUsecase.getString(2132017301)
                        else -> throw Exception("Invalid type")
                    }
                    val number = i++.toString()
                    // COMPLETE and ERROR use the same color resource; only NOT_COMPLETE differs,
                    // while the icons differ for all three statuses.
                    val colorRes = when(status) {
                        EsubCompletionStatus.COMPLETE -> 2131100367
                        EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                        EsubCompletionStatus.ERROR -> 2131100367
                    }
                    val icon = when(status) {
                        EsubCompletionStatus.COMPLETE -> 2131230865
                        EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                        EsubCompletionStatus.ERROR -> 2131230868
                    }
                    list.add(EsubIndexViewParam(name, title, number, colorRes, icon))
                }
                listOf(EsubAgentReportIndexState.ShowData(list))
            }
        else -> Observable.merge(
            listOf(
                upstream.ofType(EsubAgentReportIndexIntent.Reload::class.java).compose(viewModel.reloadTransformer),
            )
        )
    }
}
