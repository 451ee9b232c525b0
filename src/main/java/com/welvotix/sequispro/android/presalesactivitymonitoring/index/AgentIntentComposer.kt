/*
 * Turns a stream of agent-screen intents into a stream of results, routed by the type number given
 * at construction. Types 0 and 1 send every intent through one mapper built from the view model.
 * Any other type splits the intents by class, runs each group through its own transformer held on
 * the view model, and merges what they emit.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class AgentIntentComposer(
    val viewModel: PresalesActivityMonitoringAgentViewModelImpl,
    val type : Int
    ) : ObservableTransformer<PresalesActivityMonitoringAgentIntent, PresalesActivityMonitoringAgentResult>{

    override fun apply(upstream: Observable<PresalesActivityMonitoringAgentIntent>): ObservableSource<PresalesActivityMonitoringAgentResult> {
        return when(type){
            0 -> {
                // A concurrency limit of Int.MAX_VALUE lets each intent's inner stream run at
                // once, so results from overlapping intents can interleave.
                upstream.flatMap(InitIntentMapper(viewModel), Int.MAX_VALUE)
            }
            // Only the exact values 0 and 1 pick a single mapper; every other value, negatives
            // included, takes the merge branch.
            1 -> {
                // ofType in the merge branch drops intents whose class is not listed, so such an
                // intent yields no result there.
                upstream.flatMap(InitLoadAgentIntentMapper(viewModel), Int.MAX_VALUE)
            }
            else -> {
                // merge the per-intent streams into one
                Observable.fromIterable(listOf(

                    upstream.ofType(PresalesActivityMonitoringAgentIntent.Init::class.java)
                        .compose(viewModel.initComposer),

                    upstream.ofType(PresalesActivityMonitoringAgentIntent.InitLoadAgent::class.java)
                        .compose(viewModel.loadAgentComposer),

                    upstream.ofType(PresalesActivityMonitoringAgentIntent.LoadActivityBy::class.java)
                        .compose(viewModel.emptyHandler),

                    upstream.ofType(PresalesActivityMonitoringAgentIntent.LoadReviewBy::class.java)
                        .compose(viewModel.completeHandler),

                )).flatMap(Functions.identity<Observable<PresalesActivityMonitoringAgentResult>>(), Int.MAX_VALUE)
            }
        }



    }
}
