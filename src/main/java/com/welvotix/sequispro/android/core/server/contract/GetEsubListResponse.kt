/*
 * Describes one record of a server reply as a plain value holder, which Gson fills by matching
 * each JSON key named in @SerializedName to its property. Nothing is checked or converted after
 * parsing, so callers get the server's values as they come, with dates and premium kept as raw
 * strings.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin gives this class a no-argument constructor. Any
 * key absent from the JSON, or sent as null, therefore leaves its property null, so readers must
 * null-check every field.
 */
data class GetEsubListResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("apply_number")
    val applyNumber: String? = null,
    @SerializedName("policy_code")
    val policyCode: String? = null,
    @SerializedName("internal_id")
    val internalId: String? = null,
    @SerializedName("policy_status")
    val policyStatus: String? = null,
    @SerializedName("payment_status")
    val paymentStatus: String? = null,
    @SerializedName("submission_status")
    val submissionStatus: String? = null,
    @SerializedName("apply_date")
    val applyDate: String? = null,
    @SerializedName("submission_date")
    val submissionDate: String? = null,
    @SerializedName("agent_code")
    val agentCode: String? = null,
    @SerializedName("premium")
    val premium: String? = null,
    @SerializedName("si_number")
    val siNumber: String? = null,
    @SerializedName("policy_holder_name")
    val policyHolderName: String? = null,
    @SerializedName("benefit_level")
    val benefitLevel: String? = null,
    @SerializedName("sum_assured")
    val sumAssured: Double? = null,
    @SerializedName("payable")
    val payable: Boolean? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("payment_frequency_code")
    val paymentFrequencyCode: String? = null,
    @SerializedName("invoice_code")
    val invoiceCode: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
