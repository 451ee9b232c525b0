/*
 * Maps one policy detail's JSON attributes onto Kotlin properties through Gson, each bound to a
 * snake_case key by SerializedName. Invoice status, final price, premium, total base price and the
 * price breakdown are nullable, and all other properties are declared non-null.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Property names can change freely, but each SerializedName string must match the server key, as
 * with final_price feeding finalPriceInvoice.
 */
@Keep
data class PolisDetailDataAttributes(
    @SerializedName("product_name") val productName: String,
    @SerializedName("policy_holder_name") val policyHolderName: String,
    @SerializedName("coverage_year") val coverageYear: Int,
    @SerializedName("policy_status") val policyStatus: String,
    @SerializedName("product_type") val productType: String,
    @SerializedName("policy_code") val policyCode: String,
    @SerializedName("apply_number") val applyNumber: String,
    @SerializedName("base_price") val basePrice: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("base_price_breakdown")val basePriceBreakdown: List<PaymentMethodResponseV2.BasePriceData>?,
    @SerializedName("payment_methods") val listPaymentMethods: List<PaymentMethodResponseV2>,
    @SerializedName("invoice_status") val invoiceStatus: String?,
    @SerializedName("final_price") val finalPriceInvoice: FinalPrice?,
    @SerializedName("premium") val premium: Premium?,
    @SerializedName("total_base_price") val totalBasePrice: Double?,
    @SerializedName("additional_apply_numbers") val additionalApplyNumber: List<AdditionalApplyNumberItem>
)
