/*
 * Maps a policy's attributes from JSON through Gson, with each JSON key given by @SerializedName;
 * every field is a nullable String, so a response may omit any of them.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PolisAttributes (
    @SerializedName("apply_number") val applyNumber : String?,
    @SerializedName("policy_code") val policyCode : String?,
    @SerializedName("invoice_code") val invoiceCode : String?,
    @SerializedName("product_name") val productName : String?,
    @SerializedName("policy_holder_name") val policyHolderName : String?,
    @SerializedName("invoice_status") val invoiceStatus : String?,
    @SerializedName("policy_status") val policyStatus : String?,
    @SerializedName("created_at") val createdAt : String?
)
