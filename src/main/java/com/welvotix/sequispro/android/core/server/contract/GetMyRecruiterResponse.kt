/*
 * Holds the recruiter details that Gson reads from a server JSON reply, with each field bound to
 * its key by SerializedName.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave fields null; rank name uses the key RankName, not snake case.
 */
data class GetMyRecruiterResponse(
    @SerializedName("agent_code")
    val agentCode: Long? = null,

    @SerializedName("agent_name")
    val agentName: String? = null,

    @SerializedName("branch_id")
    val branchId: Long? = null,

    @SerializedName("branch_name")
    val branchname: String? = null,

    @SerializedName("rank_id")
    val rankId: Long? = null,

    @SerializedName("RankName")
    val rankName: String? = null
)
