/*
 * Describes one leader, with code, name, rank code and rank name, together with the leader's
 * subordinates, decoded by Gson from snake_case keys.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ListAgentResponse(
    @SerializedName("avatar") val leaderAvatar: String,
    @SerializedName("leader_code") val leaderCode: String,
    @SerializedName("leader_name") val leaderName: String,
    @SerializedName("leader_rank_code") val leaderRankCode: String,
    @SerializedName("leader_rank_name") val leaderRankName: String,
    @SerializedName("subordinates") val subOrdinates: List<ListAgentSubordinates>,
)
