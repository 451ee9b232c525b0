/*
 * Turns a stream of index-screen intents into a stream of untyped results, routed by the type
 * number given at construction. Types 0 and 1 send every item through one composer built from the
 * view model. Any other type picks out three intent classes with ofType, applies the matching
 * handler from the view model to each, and merges the outputs.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class IndexIntentComposer(
    val viewModel: PresalesActivityMonitoringIndexViewModelImpl,
    val type : Int
    ) : ObservableTransformer<Any,Any>{

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when(type){
            0 -> {
                // The Int.MAX_VALUE limit lets each item's inner stream run at once, so their
                // outputs may interleave.
                upstream.flatMap(LoadPeriodsRegionBranchComposer(viewModel), Int.MAX_VALUE)
            }
            // Values other than 0 and 1 all merge; an item of an unlisted class produces nothing
            // there.
            1 -> {
                upstream.flatMap(LoadScreenTypeComposer(viewModel), Int.MAX_VALUE)
            }
            else -> {
                // merge the per-intent streams into one
                Observable.fromIterable(listOf(

                    upstream.ofType(PresalesActivityMonitoringIndexIntent.LoadPeriodsRegionBranch::class.java)
                        .compose(viewModel.loadPeriodsRegionBranchHandler),

                    upstream.ofType(PresalesActivityMonitoringIndexIntent.LoadScreenType::class.java)
                        .compose(viewModel.loadScreenTypeHandler),

                    upstream.ofType(PresalesActivityMonitoringIndexIntent.LoadScreenSortByFilter::class.java)
                        .compose(viewModel.loadScreenSortByFilterHandler),

                )).flatMap(Functions.identity<Observable<Any>>(), Int.MAX_VALUE)
            }
        }



    }
}
