package com.welvotix.sequispro.android.core.entity

import com.google.gson.annotations.SerializedName

/**
 * The planned withdrawals of a unit-link sales illustration, one entry per policy year.
 */
data class GetSIWithdrawalResponse(
    @SerializedName("withdrawals")
    val withdrawals: List<Withdrawal>? = null
) {
    data class Withdrawal(
        @SerializedName("policy_year")
        val policyYear: Int? = null,
        @SerializedName("amount")
        val amount: Double? = null
    )
}
