package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Request body for a withdrawal.
 *
 * All fields nullable.
 */
data class CreateSIWithdrawalRequest(
    @SerializedName("policy_year") val policyYear: Int? = null,
    @SerializedName("amount") val amount: Double? = null,
)
