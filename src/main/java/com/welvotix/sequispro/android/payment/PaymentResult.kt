/*
 * Outcomes that change payment state: a loading flag, the list of payment options, an error
 * message as plain text, or DataNasabah data.
 */
package com.welvotix.sequispro.android.payment

import com.welvotix.sequispro.android.core.server.PaymentOptionsV2

sealed class PaymentResult {
    data class UpdateLoading(
        val loading: Boolean
    ) : PaymentResult()

    data class UpdatePaymentOptions(
        val paymentOptions: List<PaymentOptionsV2>
    ): PaymentResult()

    data class UpdateError(
        val error: String
    ) : PaymentResult()

    data class UpdateNasabah(
        val nasabah: DataNasabah
    ) : PaymentResult()

}
