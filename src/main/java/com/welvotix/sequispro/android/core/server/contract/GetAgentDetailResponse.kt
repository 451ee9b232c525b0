/*
 * Holds the agent detail JSON that the server returns, with Gson filling each property from the
 * snake_case key named in its @SerializedName annotation.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a null default, so Kotlin also generates a no-argument constructor, and any
 * key missing from the JSON is left null. Callers must therefore null-check every field, including
 * leader and the whitelist and privacy flags. Dates such as join_date and license_expired_date
 * stay as raw strings and are never parsed here. group_id is read as text, while the rank, branch
 * and region ids are read as Int.
 */
data class GetAgentDetailResponse(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("agent_code")
    val agentCode: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("group_id")
    val groupId: String? = null,
    @SerializedName("rank_id")
    val rankId: Int? = null,
    @SerializedName("rank_name")
    val rankName: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("leader")
    val leader: Boolean? = null,
    @SerializedName("leader_code")
    val leaderCode: String? = null,
    @SerializedName("leader_name")
    val leaderName: String? = null,
    @SerializedName("status_name")
    val statusName: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("branch_id")
    val branchId: Int? = null,
    @SerializedName("branch_name")
    val branchName: String? = null,
    @SerializedName("region_id")
    val regionId: Int? = null,
    @SerializedName("region_name")
    val regionName: String? = null,
    @SerializedName("join_date")
    val joinDate: String? = null,
    @SerializedName("city_name")
    val cityName: String? = null,
    @SerializedName("license_expired_date")
    val licenseExpiredDate: String? = null,
    @SerializedName("whitelist_find_agent")
    val whitelistFindAgent: Boolean? = null,
    @SerializedName("average_rating")
    val averageRating: Float? = null,
    @SerializedName("erecruitment_ref_link")
    val erecruitmentRefLink: String? = null,
    @SerializedName("whitelist_sales_tools")
    val whitelistSalesTools: Boolean? = null,
    @SerializedName("find_agent_ref_link")
    val findAgentRefLink: String? = null,
    @SerializedName("privacy_policy_acceptance")
    val privacyPolicyAcceptance: Boolean? = null,
)
