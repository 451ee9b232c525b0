/*
 * Splits the intent stream by intent class into five branches, each composed with its transformer
 * from the view model. All branches are merged into one result stream. Intents of any other class
 * produce nothing.
 */
package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

internal class ToResultMapper(private val viewModel: CreateSalesActViewModel) : Function<Any, Any> {
    override fun apply(publisher: Any): Any {
        publisher as Observable<CreateSalesIntent>
        // flatMap with unbounded concurrency subscribes all five branches at once, so their
        // results interleave in arrival order.
        return Observable.fromIterable(
            listOf(
                publisher.ofType(CreateSalesIntent.UpdateValue::class.java)
                    .compose(viewModel.updateValueTransformer),
                publisher.ofType(CreateSalesIntent.UpdateLead::class.java).compose(viewModel.updateLeadTransformer),
                publisher.ofType(CreateSalesIntent.Init::class.java).compose(viewModel.initTransformer),
                publisher.ofType(CreateSalesIntent.Submit::class.java).compose(viewModel.submitTransformer),
                publisher.ofType(CreateSalesIntent.InitUpdate::class.java).compose(viewModel.initUpdateTransformer)
            )
        ).flatMap(Functions.identity(), Int.MAX_VALUE)
    }
}
