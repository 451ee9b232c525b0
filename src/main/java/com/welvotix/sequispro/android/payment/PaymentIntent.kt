/*
 * Inputs sent to the payment screen's logic: toggle loading, start payment for an invoice, or pick
 * a PaymentOptionsV2 for an invoice id.
 */
package com.welvotix.sequispro.android.payment

import com.welvotix.sequispro.android.core.server.PaymentOptionsV2

sealed class PaymentIntent {
    data class UpdateLoadingIntent(
        val isLoading: Boolean
    ) : PaymentIntent()

    data class InitPayment(
        val invoice : String
    ) : PaymentIntent()

    data class SelectpaymentOptionsV2(
        val paymentOptionsV2 : PaymentOptionsV2,
        val invoiceId :String
    ) : PaymentIntent()



}
