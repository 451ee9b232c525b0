/*
 * Holds a title and the PaymentOptionsV2 entries listed under it.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep

@Keep
data class PaymentGroup(
    val title: String,

    val listPaymentOptionsV2: List<PaymentOptionsV2>,
)
