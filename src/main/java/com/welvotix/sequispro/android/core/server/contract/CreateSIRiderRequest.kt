/*
 * Holds the fields of one rider, which Gson maps to and from JSON under the snake_case keys named
 * in each annotation.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers may set only the ones they have; sumAssured is the only
 * number.
 */
data class CreateSIRiderRequest(
    @SerializedName("rider_code") val riderCode: String? = null,
    @SerializedName("extra_mortality") val extraMortality: String? = null,
    @SerializedName("extra_mortality_type") val extraMortalityType: String? = null,
    @SerializedName("sum_assured") val sumAssured: Double? = null,
    @SerializedName("sum_assured_factor") val sumAssuredFactor: String? = null,
    @SerializedName("life_insured_name") val lifeInsuredName: String? = null,
    @SerializedName("life_insured_birthdate") val lifeInsuredBirthdate: String? = null,
    @SerializedName("life_insured_gender_code") val lifeInsuredGenderCode: String? = null,
)
