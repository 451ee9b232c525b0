package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Request body for creating an SI.
 *
 * JSON keys are set by SerializedName. All fields are optional.
 */
data class CreateSIRequest(
    @SerializedName("plan_code")
    val planCode: String? = null,

    @SerializedName("life_insured_name")
    val lifeInsuredName: String? = null,

    @SerializedName("life_insured_birthdate")
    val lifeInsuredBirthdate: String? = null,

    @SerializedName("life_insured_gender_code")
    val lifeInsuredGenderCode: String? = null,

    @SerializedName("policy_holder_name")
    val policyHolderName: String? = null,

    @SerializedName("policy_holder_birthdate")
    val policyHolderBirthdate: String? = null,

    @SerializedName("policy_holder_gender_code")
    val policyHolderGenderCode: String? = null,

    @SerializedName("policy_holder_relationship")
    val policyHolderRelationship: String? = null,

    @SerializedName("policy_holder_mobile_country_code")
    val policyHolderMobileCountryCode: String? = null,

    @SerializedName("policy_holder_mobile_local_number")
    val policyHolderMobileLocalNumber: String? = null,

    @SerializedName("sum_assured")
    val sumAssured: String? = null,

    @SerializedName("premium_payment_period")
    val premiumPaymentPeriod: Int? = null,

    @SerializedName("payment_frequency")
    val paymentFrequency: String? = null,

    @SerializedName("sub_plan_code")
    val subPlanCode: String? = null,

    @SerializedName("premium")
    val premium: String? = null,

    @SerializedName("insurance_period")
    val insurancePeriod: Int? = null,

    @SerializedName("pension_age")
    val pensionAge: String? = null,

    @SerializedName("insurance_coverage")
    val insuranceCoverage: Int? = null,

    @SerializedName("target_premium")
    val targetPremium: String? = null,

    @SerializedName("scheduled_top_up")
    val scheduledTopUp: String? = null,

    @SerializedName("single_premium")
    val singlePremium: String? = null,

    @SerializedName("single_top_up")
    val singleTopUp: String? = null,

    @SerializedName("extra_mortality")
    val extraMortality: Int? = null,

    @SerializedName("extra_mortality_type")
    val extraMortalityType: String? = null,

    @SerializedName("pass_id")
    val passId: Int? = null
)
