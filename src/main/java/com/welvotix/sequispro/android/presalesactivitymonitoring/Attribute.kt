/*
 * Describes a region entry that may be narrowed by branch or agent code and name, with an agent
 * total and nested Activities. Gson fills it from snake_case keys, and only regionId and
 * totalAgent have no null default.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Attribute(
    @SerializedName("region_id")
    val regionId: Int,
    @SerializedName("region_name")
    val regionName: String? = null,
    @SerializedName("branch_code")
    val branchCode: String? = null,
    @SerializedName("branch_name")
    val branchName: String? = null,
    @SerializedName("agent_code")
    val agentCode: String? = null,
    @SerializedName("agent_name")
    val agentName: String? = null,
    @SerializedName("total_agent")
    val totalAgent: Int,
    @SerializedName("activities")
    val activities: Activities? = null
)
