/*
 * Turns an upstream stream of any values into parent results, using one of two view model
 * functions chosen by the type flag.
 */
package com.welvotix.sequispro.android.aep.listEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ListEventParentTransformer(private val viewModel: ListEventParentViewModelImpl, private val type: Int): ObservableTransformer<Any, ListEventParentResult> {
    override fun apply(upstream: Observable<Any>): ObservableSource<ListEventParentResult> {
        // Any nonzero type flat-maps each item through the init processor; only zero shares the
        // upstream through publish.
        return if (type != 0) {
            upstream.flatMap(ListEventParentViewModelImpl.InitProcessorFunction(viewModel))
        } else {
            upstream.publish(ListEventParentViewModelImpl.ToResultFunction(viewModel))
        }
    }
}
