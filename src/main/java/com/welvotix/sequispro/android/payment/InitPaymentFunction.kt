/*
 * Builds the result stream for an InitPayment intent: first a loading signal, then payment detail
 * updates for the invoice, all run on the view model's scheduler.
 */
package com.welvotix.sequispro.android.payment

import com.welvotix.sequispro.android.core.util.HttpUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class InitPaymentFunction(private val viewModel: PaymentViewModel) : Function<PaymentIntent.InitPayment, Observable<PaymentResult>> {

    override fun apply(intent: PaymentIntent.InitPayment): Observable<PaymentResult> {
        val nasabahStream = viewModel.useCase.fetchPaymentDetailStream(intent.invoice)
            .map(PaymentResult::UpdateNasabah)
            .toObservable()
        // concat guarantees that UpdateLoading(true) comes before any detail update; on an error,
        // onErrorReturn emits one UpdateError and the stream completes.
        return Observable.concat<PaymentResult>(Observable.just(PaymentResult.UpdateLoading(true)), nasabahStream)
            .onErrorReturn { PaymentResult.UpdateError(HttpUtil.toErrorReturn(it).error) }
            .subscribeOn(viewModel.scheduler)
    }
}
