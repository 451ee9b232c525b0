/*
 * Holds the payment screen's state logic. Intents pushed into intentRelay are routed by
 * ResultFunction to InitPaymentFunction or PaymentProcessorFunction, and the reducer folds their
 * results into PaymentState for listen subscribers. Separately, launchCheckPaymentStatus polls the
 * invoice status with growing delays and runs its callbacks on the main dispatcher.
 */
package com.welvotix.sequispro.android.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.payment.PaymentResult.UpdateError
import com.welvotix.sequispro.android.payment.PaymentResult.UpdateLoading
import com.welvotix.sequispro.android.payment.PaymentResult.UpdateNasabah
import com.welvotix.sequispro.android.payment.PaymentResult.UpdatePaymentOptions
import com.welvotix.sequispro.android.payment.usecase.GetPaymentDetailUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentViewModel(
    internal val useCase: GetPaymentDetailUseCase,
    internal val scheduler: Scheduler,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * A PublishRelay keeps no past values, so any intent accepted before listen is subscribed
     * produces no state.
     */
    val intentRelay = PublishRelay.create<PaymentIntent>()

    /**
     * publish shares one upstream subscription among the per-type branches in ResultFunction, so
     * each intent reaches each branch once.
     */
    private val toResult: ObservableTransformer<PaymentIntent, PaymentResult> =
        ObservableTransformer<PaymentIntent, PaymentResult> { intents -> intents.publish(ResultFunction(this)) }
    internal val paymentProcessor: ObservableTransformer<PaymentIntent.SelectpaymentOptionsV2, PaymentResult> =
        ObservableTransformer<PaymentIntent.SelectpaymentOptionsV2, PaymentResult> { intents -> intents.flatMap(PaymentProcessorFunction(this)) }

    internal val initProcessor: ObservableTransformer<PaymentIntent.InitPayment, PaymentResult> =
        ObservableTransformer<PaymentIntent.InitPayment, PaymentResult> { intents -> intents.flatMap(InitPaymentFunction(this)) }

    /**
     * Each call waits 500 ms times (intervalCount + 1) before it asks for the status, so attempt 0
     * waits 500 ms and attempt 2 waits 1500 ms.
     */
    fun launchCheckPaymentStatus(
        invoiceId: String,
        onSuccess: () -> Unit,
        onCancelled: () -> Unit,
        onFailure: () -> Unit,
        intervalCount: Int,
    ) {
        viewModelScope.launch {
            val paymentStatus = withContext(ioDispatcher) {
                delay(500 * (intervalCount + 1).toLong())
                useCase.fetchPaymentDetailSuspend(invoiceId)
            }
            withContext(mainDispatcher) {
                // Any status other than these three strings starts another attempt in a new
                // coroutine, with intervalCount increased by one.
                when (paymentStatus) {
                    "cancelled" -> onCancelled.invoke()
                    "successful" -> onSuccess.invoke()
                    "failed" -> onFailure.invoke()
                    else -> {
                        val next = intervalCount + 1
                        // Stop polling after 1000 attempts and report the payment as cancelled.
                        if (next > 1000) {
                            withContext(mainDispatcher) {
                                onCancelled.invoke()
                            }
                        } else {
                            launchCheckPaymentStatus(invoiceId, onSuccess, onCancelled, onFailure, next)
                        }
                    }
                }
            }
        }
    }

    /**
     * scan emits its default PaymentState seed before any result arrives; skip(1) drops that seed,
     * so the first state a subscriber sees follows the first result. Each call builds its own
     * chain.
     */
    fun listen(): Observable<PaymentState> {
        return intentRelay
            .compose(toResult)
            .scan(PaymentState(), ::reducer)
            .skip(1)
    }

    /**
     * UpdateLoading and UpdateNasabah clear the error, and UpdateError always turns loading off.
     */
    private fun reducer(previousState: PaymentState, paymentResult: PaymentResult): PaymentState {
        return when (paymentResult) {
            is UpdateLoading -> previousState.copy(isLoading = paymentResult.loading, error = "")
            is UpdateError -> previousState.copy(isLoading = false, error = paymentResult.error)
            is UpdateNasabah -> {
                previousState.copy(
                    isLoading = false,
                    error = "",
                    dataNasabah = paymentResult.nasabah,
                    selectedPaymentOptionsV2 = paymentResult.nasabah.selectedPaymentCode?.let { selectedCode ->
                        paymentResult.nasabah.listPaymentGroup
                            .flatMap { it.listPaymentOptionsV2 }
                            .firstOrNull { it.paymentMethodCode == selectedCode }
                    },
                )
            }

            is UpdatePaymentOptions -> previousState.copy(selectedPaymentOptionsV2 = null)
        }
    }
}
