/*
 * Holds one agent's details as read from a JSON object by Gson, with each property filled from the
 * key named in its @SerializedName annotation. Every property is nullable and defaults to null, so
 * a key that is absent from the JSON, or sent as null, leaves that property null. Callers must
 * therefore null-check each value before use.
 */
package com.welvotix.sequispro.android.ruby.core.network.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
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
    @SerializedName("privacy_policy_acceptance")
    val privacyPolicyAcceptance: Boolean? = null
)
