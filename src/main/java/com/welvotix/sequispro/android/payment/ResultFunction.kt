/*
 * Splits the shared intent stream by type and merges the results: InitPayment goes through
 * initProcessor, SelectpaymentOptionsV2 goes through paymentProcessor, and UpdateLoadingIntent
 * maps straight to UpdateLoading.
 */
package com.welvotix.sequispro.android.payment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ResultFunction(private val viewModel: PaymentViewModel) : Function<Observable<PaymentIntent>, Observable<PaymentResult>> {

    override fun apply(publish: Observable<PaymentIntent>): Observable<PaymentResult> {
        val loadPayment = publish.ofType(PaymentIntent.InitPayment::class.java)

        // Intent types not listed here yield no result, and merge emits results from the branches
        // in the order they arrive.
        return Observable.merge(
            listOf(
                loadPayment.compose(viewModel.initProcessor),
                publish.ofType(PaymentIntent.SelectpaymentOptionsV2::class.java).compose(viewModel.paymentProcessor),
                publish.ofType(PaymentIntent.UpdateLoadingIntent::class.java).map { PaymentResult.UpdateLoading(it.isLoading) },
            ),
        )
    }
}
