/*
 * Holds form answers for Gson, each written under its snake_case @SerializedName key rather than
 * its Kotlin name.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * All seven are nullable strings defaulting to null, so callers may fill any subset.
 */
data class CreatePassFormRequest(
    @SerializedName("age") val age: String? = null,
    @SerializedName("maturity") val maturity: String? = null,
    @SerializedName("fluctuation") val fluctuation: String? = null,
    @SerializedName("risk") val risk: String? = null,
    @SerializedName("saving_allocation") val savingAllocation: String? = null,
    @SerializedName("investment_objective") val investmentObjective: String? = null,
    @SerializedName("investment_period") val investmentPeriod: String? = null,
)
