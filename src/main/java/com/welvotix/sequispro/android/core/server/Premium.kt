/*
 * Premium currency and amount, both nullable so either JSON key may be absent.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Premium(
    @SerializedName("premium_currency") val premiumCurrency: String?,
    @SerializedName("premium_amount") val premiumAmount: Double?
)
