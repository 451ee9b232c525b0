/*
 * Describes one subordinate agent listed under a leader, with code, name, rank code, rank name and
 * an avatar string, each read by Gson from its own snake_case JSON key.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListAgentSubordinates(
    @SerializedName("agent_code") val agentCode: String,
    @SerializedName("agent_name") val agentName: String,
    @SerializedName("agent_rank_code") val agentRankCode: String,
    @SerializedName("agent_rank_name") val agentRankName: String,
    @SerializedName("avatar") val avatar: String,
)
