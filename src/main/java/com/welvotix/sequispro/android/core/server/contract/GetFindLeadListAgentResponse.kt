/*
 * Describes one leader and the agents under them as decoded from JSON, with each subordinate
 * parsed into the nested record and kept in list order.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The avatar key fills leaderAvatar, and subOrdinates alone has no default, so code that builds
 * this must pass a list.
 */
data class GetFindLeadListAgentResponse(
    @SerializedName("avatar")
    val leaderAvatar: String? = null,

    @SerializedName("leader_code")
    val leaderCode: String? = null,

    @SerializedName("leader_name")
    val leaderName: String? = null,

    @SerializedName("leader_rank_code")
    val leaderRankCode: String? = null,

    @SerializedName("leader_rank_name")
    val leaderRankName: String? = null,

    @SerializedName("subordinates")
    val subOrdinates: List<SubOrdinates>

) {
    /**
     * One agent under the leader, whose own avatar key maps to avatar.
     */
    data class SubOrdinates(
        @SerializedName("agent_code")
        val agentCode: String? = null,

        @SerializedName("agent_name")
        val agentName: String? = null,

        @SerializedName("agent_rank_code")
        val agentRankCode: String? = null,

        @SerializedName("agent_rank_name")
        val agentRankName: String? = null,

        @SerializedName("avatar")
        val avatar: String? = null
    )
}
