/*
 * Holds premium figures read from a server response, which Gson fills by matching each snake_case
 * JSON key named in @SerializedName to a Kotlin property.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use, and any JSON key that is absent leaves its property null. Amounts arrive as strings, and
 * only premiumPaymentPeriod is parsed as an Int.
 */
data class GetEsubPremiumInfoResponse(
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("premium_payment_period") val premiumPaymentPeriod: Int? = null,
    @SerializedName("payment_frequency") val paymentFrequency: String? = null,
    @SerializedName("basic_annual_premium") val basicAnnualPremium: String? = null,
    @SerializedName("total_annual_premium") val totalAnnualPremium: String? = null,
    @SerializedName("total_semesterly_premium") val totalSemesterlyPremium: String? = null,
    @SerializedName("total_quarterly_premium") val totalQuarterlyPremium: String? = null,
    @SerializedName("total_monthly_premium") val totalMonthlyPremium: String? = null,
    @SerializedName("annual_premium") val annualPremium: String? = null,
    @SerializedName("semester_premium") val semesterPremium: String? = null,
    @SerializedName("quarter_premium") val quarterPremium: String? = null,
    @SerializedName("monthly_premium") val monthlyPremium: String? = null,
    @SerializedName("single_premium") val singlePremium: String? = null,
    @SerializedName("product") val product: String? = null,
)
