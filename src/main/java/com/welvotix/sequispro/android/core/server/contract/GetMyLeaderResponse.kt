/*
 * Maps a leader record from JSON via Gson; each property stays null when its key is absent.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Gson matches the key RankName case-sensitively; agentCode is Long? here.
 */
data class GetMyLeaderResponse(
    @SerializedName("agent_code")
    val agentCode: Long? = null,
    @SerializedName("agent_name")
    val agentName: String? = null,
    @SerializedName("branch_id")
    val branchId: Long? = null,
    @SerializedName("branch_name")
    val branchname : String? = null,
    @SerializedName("rank_id")
    val rankId: Long? = null,
    @SerializedName("RankName")
    val rankName: String? = null,
)
