/*
 * Holds one premium-due record that Gson builds by matching each JSON key named in @SerializedName
 * to a property. Every value, amounts and dates included, arrives as a String.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PremiumDueData(
    @SerializedName("agent_code")
    val agentCode: String,

    @SerializedName("policy_no")
    val policyNo: String,

    @SerializedName("ph_name")
    val phName: String,

    @SerializedName("billing_amount")
    val billingAmount: String,

    @SerializedName("currency")
    val currency: String,

    @SerializedName("next_due_date")
    val nextDueDate: String,

    @SerializedName("branch_code")
    val branchCode: String,

    @SerializedName("mode_of_payment")
    val modeOfPayment: String,

    @SerializedName("policy_status")
    val policyStatus: String,

    @SerializedName("premium_status")
    val premiumStatus: String,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("updated_at")
    val updatedAt: String,
)
