/*
 * Handles a chosen payment option by calling fetchPaymentDetail with the invoice and the option's
 * method code. Each value that call yields then switches to the invoice's detail stream, and each
 * update is emitted as UpdateNasabah.
 */
package com.welvotix.sequispro.android.payment

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class PaymentProcessorFunction(private val viewModel: PaymentViewModel) : Function<PaymentIntent.SelectpaymentOptionsV2, Observable<PaymentResult>> {

    override fun apply(intent: PaymentIntent.SelectpaymentOptionsV2): Observable<PaymentResult> {
        // The first call's value is used only as a trigger; a failure in either call becomes one
        // UpdateError, after which the stream ends.
        return viewModel.useCase.fetchPaymentDetail(intent.invoiceId, intent.paymentOptionsV2.paymentMethodCode.orEmpty())
            .toObservable()
            .map { PaymentIntent.InitPayment(intent.invoiceId) }
            .flatMap<PaymentResult> { initPayment ->
                viewModel.useCase.fetchPaymentDetailStream(initPayment.invoice)
                    .toObservable()
                    .map(PaymentResult::UpdateNasabah)
            }
            .onErrorReturn { PaymentResult.UpdateError(HttpUtil.toErrorReturn(it).error) }
            .subscribeOn(viewModel.scheduler)
    }
}
