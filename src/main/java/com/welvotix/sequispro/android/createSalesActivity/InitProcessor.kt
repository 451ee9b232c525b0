/*
 * Handles the Init intent. It emits UpdateLoading, then fetches the sales activity types and maps
 * them to UpdateType. Any failure becomes one UpdateErrorInit and ends the stream. The work is
 * subscribed on the view model's scheduler.
 */
package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitProcessor(private val viewModel: CreateSalesActViewModel) :
    Function<Any, Any> {
    override fun apply(it: Any): Any {
        it as CreateSalesIntent.Init
        return Observable.concat(
            Observable.just(CreateSalesResult.UpdateLoading()),
            viewModel.useCase.getSalesActivityData()
                .toObservable()
                .map(InitTypeMapper)
        )
            .onErrorReturn(InitErrorMapper)
            .subscribeOn(viewModel.scheduler)
    }
}
