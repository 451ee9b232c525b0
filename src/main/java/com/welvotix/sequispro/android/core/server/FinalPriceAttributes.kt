/*
 * Gson model of payment status fields, payment time and chosen method code.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The method code is declared nullable, unlike the other strings.
 */
@Keep
data class FinalPriceAttributes(
        @SerializedName("payment_status")
        val paymentStatus: String,
        @SerializedName("iqube_payment_status")
        val iqubePaymentStatus: String,
        @SerializedName("paid_at")
        val paidAt: String,
        @SerializedName("selected_payment_method_code")
        val selectedPaymentMethodCode : String?
)
