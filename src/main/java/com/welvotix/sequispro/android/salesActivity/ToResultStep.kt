/*
 * Splits the intent stream by intent type, hands each kind to its processor from the view model,
 * and merges all their results back into one stream. publish shares a single upstream subscription
 * among the five branches, so each ofType filter sees every intent once. UpdateLeftSelected needs
 * no call and is mapped straight to its result.
 */
package com.welvotix.sequispro.android.salesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class ToResultStep(private val viewModel: SalesActivityViewModel) :
    ObservableTransformer<SalesActivityIntent, SalesActivityResult> {

    override fun apply(upstream: Observable<SalesActivityIntent>): ObservableSource<SalesActivityResult> {
        // flatMap with Int.MAX_VALUE subscribes to all five branches at once, so results of
        // different kinds interleave in arrival order.
        return upstream.publish { intents ->
            Observable.fromIterable(
                listOf(
                    intents.ofType(SalesActivityIntent.Init::class.java).compose(viewModel.initProcessor),
                    intents.ofType(SalesActivityIntent.UpdateLeftSelected::class.java).map {
                        SalesActivityResult.UpdateLeftSelectedResult(it.leftSelected)
                    },
                    intents.ofType(SalesActivityIntent.DeleteAct::class.java).compose(viewModel.deleteProcessor),
                    intents.ofType(SalesActivityIntent.LoadFinishedNext::class.java)
                        .compose(viewModel.loadNextProcessor),
                    intents.ofType(SalesActivityIntent.UpdateFilter::class.java).compose(viewModel.filterProcessor)
                )
            ).flatMap(Functions.identity(), Int.MAX_VALUE)
        }
    }
}
