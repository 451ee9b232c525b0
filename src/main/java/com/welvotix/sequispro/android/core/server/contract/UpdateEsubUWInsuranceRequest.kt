/*
 * Gson request body for underwriting insurance updates, holding two optional lists of applied and
 * rejected insurances. Both nested entry types share the role, checked_status, insurance_company
 * and note keys, and every property defaults to null, so callers set only what they have.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class UpdateEsubUWInsuranceRequest(
    @SerializedName("applied_insurances_attributes")
    val appliedInsurancesAttributes: List<AppliedInsuranceAttribute>? = null,

    @SerializedName("rejected_insurances_attributes")
    val rejectedInsurancesAttributes: List<RejectedInsuranceAttribute>? = null
) {
    /**
     * One applied insurance entry; sum assured is sent as a String, and checked status is its only
     * Boolean.
     */
    data class AppliedInsuranceAttribute(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("checked_status")
        val checkedStatus: Boolean? = null,
        @SerializedName("insurance_company")
        val insuranceCompany: String? = null,
        @SerializedName("policy_number")
        val policyNumber: String? = null,
        @SerializedName("insurance_type")
        val insuranceType: String? = null,
        @SerializedName("sum_assured")
        val sumAssured: String? = null,
        @SerializedName("note")
        val note: String? = null
    )

    /**
     * One rejected insurance entry, with insurance date, status and claim type as Strings in place
     * of policy number, type and sum assured.
     */
    data class RejectedInsuranceAttribute(
        @SerializedName("role")
        val role: String? = null,
        @SerializedName("checked_status")
        val checkedStatus: Boolean? = null,
        @SerializedName("insurance_company")
        val insuranceCompany: String? = null,
        @SerializedName("insurance_date")
        val insuranceDate: String? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("claim_type")
        val claimType: String? = null,
        @SerializedName("note")
        val note: String? = null
    )
}
