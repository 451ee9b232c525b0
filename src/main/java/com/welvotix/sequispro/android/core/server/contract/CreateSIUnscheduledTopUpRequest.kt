package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Request body for an unscheduled top-up.
 *
 * All fields nullable.
 */
data class CreateSIUnscheduledTopUpRequest(
    @SerializedName("policy_year") val policyYear: Int? = null,
    @SerializedName("amount") val amount: Double? = null,
)
