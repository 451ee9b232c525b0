/*
 * Request body pairing an invoice code with a payment code, which Gson writes as snake_case keys.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelectedPaymentRequestV2(
    @SerializedName("invoice_code") val invoiceCode: String,
    @SerializedName("payment_code") val paymentCode: String
)
