package com.welvotix.sequispro.android.createSalesActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Each intent class gets its own branch and transformer here. A new CreateSalesIntent subclass
 * needs a branch of its own.
 */
internal class ToResultMapper(private val viewModel: CreateSalesActViewModel) : Function<Any, Any> {
    override fun apply(publisher: Any): Any {
        publisher as Observable<CreateSalesIntent>
        return Observable.h(
            listOf(
                publisher.m(CreateSalesIntent.UpdateValue::class.java)
                    .b(viewModel.updateValueTransformer),
                publisher.m(CreateSalesIntent.UpdateLead::class.java).b(viewModel.updateLeadTransformer),
                publisher.m(CreateSalesIntent.Init::class.java).b(viewModel.initTransformer),
                publisher.m(CreateSalesIntent.Submit::class.java).b(viewModel.submitTransformer),
                publisher.m(CreateSalesIntent.InitUpdate::class.java).b(viewModel.initUpdateTransformer)
            )
        ).f(Functions.a, Int.MAX_VALUE)
    }
}
