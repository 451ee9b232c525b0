/*
 * Applies one of five fixed transformer instances to a stream, chosen by the type number given at
 * construction; types 0, 1 and 3 go through j, type 2 and the rest through o.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class MonitoringComposer(
    val type : Int
    ) : ObservableTransformer<Any,Any>{

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Any value outside 0 to 3, negatives included, falls to the last branch with
        // IndexErrorComposer.
        return when(type){
            0 -> upstream
                .j(LoadActivityBy.instance)
            1 -> upstream
                .j(LoadReviewBy.instance)
            2 -> upstream
                .o(AgentErrorComposer.instance)
            3 -> upstream
                .j(LoadScreenSortByFilterComposer.instance)
            else -> upstream
                .o(IndexErrorComposer.instance)
        }
    }
}
