/*
 * Carries recruitment journey totals parsed from JSON: an overall record count plus referral,
 * direct and campaign counts, each null when absent.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ErecruitmentMonitoringGetRecruitmentJourneyResponse (
    @SerializedName("total_record")
    val totalRecord: Int? = null,

    @SerializedName("referral_count")
    val referralCount: Int? = null,

    @SerializedName("direct_count")
    val directCount: Int? = null,

    @SerializedName("campaign_count")
    val campaignCount: Int? = null
)
