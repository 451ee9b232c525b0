/*
 * Holds one payment option as an immutable value; only paymentMethodCode may be null.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep

@Keep
data class PaymentOptionsV2(
    val title: String,
    val id: String,
    val logo: String,
    val priceBreakDown: List<PaymentOptionsPriceBreakDown>,
    val finalPrice: Double,
    val paymentMethodStatus: String,
    val paymentMethodCode: String?,
    val methodDetail: PaymentMethodResponseV2.MethodDetail
)
