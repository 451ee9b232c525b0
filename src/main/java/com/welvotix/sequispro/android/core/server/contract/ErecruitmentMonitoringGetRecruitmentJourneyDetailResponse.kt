/*
 * Holds one recruitment journey record that Gson parses from JSON, mapping the snake_case keys to
 * Kotlin properties; every property is nullable with a null default, so a missing key leaves that
 * field null rather than failing.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Source comes as a JSON array of strings, and the creation dates stay raw strings with no date
 * parsing here.
 */
data class ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("branch_code")
    val branchCode: Int? = null,

    @SerializedName("npk")
    val npk: String? = null,

    @SerializedName("first_production")
    val firstProduction: String? = null,

    @SerializedName("recruitee_name")
    val recruiteeName: String? = null,

    @SerializedName("recruitee_source")
    val recruiteeSource: List<String>? = null,

    @SerializedName("recruiter_name")
    val recruiterName: String? = null,

    @SerializedName("recruiter_code")
    val recruiterCode: String? = null,

    @SerializedName("npk_created_date")
    val npkCreatedDate: String? = null,

    @SerializedName("eflk_id")
    val eflkId: String? = null,

    @SerializedName("eflk_created_date")
    val eflkCreatedDate: String? = null
)
