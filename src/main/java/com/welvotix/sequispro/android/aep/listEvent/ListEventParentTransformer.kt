package com.welvotix.sequispro.android.aep.listEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ListEventParentTransformer(private val viewModel: ListEventParentViewModelImpl, private val type: Int): ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        // Type 0 goes through ToResultFunction. Any other value goes through
        // InitProcessorFunction.
        return if (type != 0) {
            upstream.u(InitProcessorFunction(viewModel))
        } else {
            // publish shares one upstream subscription among the streams the selector builds.
            upstream.publish(ToResultFunction(viewModel))
        }
    }
}
