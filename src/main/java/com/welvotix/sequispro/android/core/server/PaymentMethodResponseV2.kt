/*
 * Models the JSON body of a payment-method listing for Gson. Gson maps each wire key to a property
 * through @SerializedName, so Kotlin names such as priceBreakDown can differ from keys like
 * price_breakdown. Parsing runs from the section title and the options wrapper down to a list of
 * items. Each item carries pricing, display fields and method instructions.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentMethodResponseV2(
    @SerializedName("section_title") val sectionTitle: String?,
    @SerializedName("payment_options") val paymentOptions: PaymentOptionsV2
) {
    @Keep
    data class PaymentOptionsV2(
        @SerializedName("data") val data: List<PaymentDataItemV2>
    )

    @Keep
    data class PaymentDataItemV2(
        @SerializedName("id") val id: String,
        @SerializedName("type") val type: String,
        @SerializedName("attributes") val attributes: PaymentDataItemAttributesV2
    )

    /**
     * finalPrice is held apart from the priceBreakDown rows, and nothing here adds up the rows or
     * checks them against it.
     */
    @Keep
    data class PaymentDataItemAttributesV2(
        @SerializedName("price_breakdown") val priceBreakDown: List<BasePriceData>,
        @SerializedName("method_detail") val methodDetail: MethodDetail,
        @SerializedName("title") val title: String,
        @SerializedName("logo") val logo: String,
        @SerializedName("final_price") val finalPrice: Double,
        @SerializedName("payment_code") val paymentCode: String?,
        @SerializedName("payment_method_status") val paymentMethodStatus: String
    )

    @Keep
    data class BasePriceData(
        @SerializedName("title") val title: String,
        @SerializedName("amount") val amount: Double
    )

    @Keep
    data class MethodDetail(
        @SerializedName("action") val action: String?,
        @SerializedName("method_info") val methodInfo: MethodInfo
    )

    @Keep
    data class MethodInfo(
        @SerializedName("account_number") val accountNumber: String?,
        @SerializedName("instructions_title") val instructionsTitle: String,
        @SerializedName("instructions") val instructions: List<Instruction>,
        @SerializedName("url") val url: String,
        @SerializedName("callback_url") val callbackUrl: String
    )

    @Keep
    data class Instruction(
        @SerializedName("title") val title: String,
        @SerializedName("body") val body: String
    )
}
