/*
 * Turns an upstream stream into one of four processing pipelines picked by kind, all of them
 * sharing the given view model.
 */
package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.operators.observable.ObservablePublishSelector

class CreateSalesProcessTransformer(
    private val viewModel: CreateSalesActViewModel,
    private val kind: Int
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = when (kind) {
        // With publish, ToResultMapper can subscribe to the upstream several times while the
        // source is subscribed only once.
        0 -> upstream.publish { ToResultMapper(viewModel).apply(it) as ObservableSource<Any> }
        // A new processor is built for each item, and Int.MAX_VALUE places no limit on concurrent
        // inner streams, so their outputs may interleave.
        1 -> upstream.flatMap({ InitUpdateProcessor(viewModel).apply(it) as ObservableSource<Any> }, Int.MAX_VALUE)
        2 -> upstream.flatMap({ SubmitProcessor(viewModel).apply(it) as ObservableSource<Any> }, Int.MAX_VALUE)
        else -> upstream.flatMap({ InitProcessor(viewModel).apply(it) as ObservableSource<Any> }, Int.MAX_VALUE)
    }
}
