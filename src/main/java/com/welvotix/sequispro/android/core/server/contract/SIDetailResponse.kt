package com.welvotix.sequispro.android.core.server.contract

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The detail of one sales illustration (SI) as the SI detail endpoints return it. Amounts and
 * periods come as strings and are parsed where they are shown; absent keys stay null.
 */
@Parcelize
data class SIDetailResponse(
    @SerializedName("si_pdf_url")
    val siPdfUrl: String? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("plan_code")
    val planCode: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("payment_frequency")
    val paymentFrequency: String? = null,
    @SerializedName("policy_holder_name")
    val policyHolderName: String? = null,
    @SerializedName("life_insured_name")
    val lifeInsuredName: String? = null,
    @SerializedName("premium_payment_period")
    val premiumPaymentPeriod: String? = null,
    @SerializedName("insurance_coverage")
    val insuranceCoverage: String? = null,
    @SerializedName("insurance_period")
    val insurancePeriod: String? = null,
    @SerializedName("pension_age")
    val pensionAge: String? = null,
    @SerializedName("sum_assured")
    val sumAssured: String? = null,
    @SerializedName("single_premium")
    val singlePremium: String? = null,
    @SerializedName("annual_premium")
    val annualPremium: String? = null,
    @SerializedName("semester_premium")
    val semesterPremium: String? = null,
    @SerializedName("quarter_premium")
    val quarterPremium: String? = null,
    @SerializedName("monthly_premium")
    val monthlyPremium: String? = null,
    @SerializedName("total_annual_premium")
    val totalAnnualPremium: String? = null,
    @SerializedName("total_semester_premium")
    val totalSemesterPremium: String? = null,
    @SerializedName("total_quarter_premium")
    val totalQuarterPremium: String? = null,
    @SerializedName("total_monthly_premium")
    val totalMonthlyPremium: String? = null,
    @SerializedName("target_premium")
    val targetPremium: String? = null,
    @SerializedName("scheduled_top_up")
    val scheduledTopUp: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("utilization_factor")
    val utilizationFactor: String? = null,
    @SerializedName("policy_holder_age")
    val policyHolderAge: Int? = null,
    @SerializedName("policy_holder_gender_code")
    val policyHolderGenderCode: String? = null,
    @SerializedName("policy_holder_birthdate")
    val policyHolderBirthdate: String? = null,
    @SerializedName("policy_holder_mobile_country_code")
    val policyHolderMobileCountryCode: String? = null,
    @SerializedName("policy_holder_mobile_local_number")
    val policyHolderMobileLocalNumber: String? = null,
    @SerializedName("policy_holder_relationship")
    val policyHolderRelationship: String? = null,
    @SerializedName("life_insured_age")
    val lifeInsuredAge: Int? = null,
    @SerializedName("life_insured_gender_code")
    val lifeInsuredGenderCode: String? = null,
    @SerializedName("life_insured_birthdate")
    val lifeInsuredBirthdate: String? = null,
    @SerializedName("basic_annual_premium")
    val basicAnnualPremium: String? = null,
    @SerializedName("single_top_up")
    val singleTopUp: String? = null,
    @SerializedName("extra_mortality")
    val extraMortality: String? = null,
    @SerializedName("extra_mortality_type")
    val extraMortalityType: String? = null,
    @SerializedName("sub_plan_code")
    val subPlanCode: String? = null,
    @SerializedName("pass_id")
    val passId: String? = null,
    @SerializedName("advance_premium")
    val advancePremium: Boolean? = null
) : Parcelable
