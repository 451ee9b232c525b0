/*
 * Pairs an item type label with a total amount, without @SerializedName keys.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep

@Keep
data class PaymentOptionsPriceBreakDown(
    val itemType: String,
    val total: Double
)
