/*
 * Turns sales activity intents into results, with kind choosing the stage: 1, 2, 3 and any
 * unlisted value flatMap each intent through the filter, load-next, delete or init function.
 */
package com.welvotix.sequispro.android.salesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SalesActivityTransformer(
    private val viewModel: SalesActivityViewModel,
    private val kind:Int) : ObservableTransformer<SalesActivityState.Intent,SalesActivityState.Result> {

    override fun apply(upstream: Observable<SalesActivityState.Intent>)
    : ObservableSource<SalesActivityState.Result> = when(kind){
        1 -> upstream.flatMap(FilterFunction(viewModel));
        2 -> upstream.flatMap(LoadNextFunction(viewModel));
        3 -> upstream.flatMap(DeleteFunction(viewModel));
        // With publish, ToResultFunction can subscribe to one shared upstream several times
        // without resubscribing to the source.
        0 -> upstream.publish(ToResultFunction(viewModel))
        else -> upstream.flatMap(InitFunction(viewModel))
    }

}
