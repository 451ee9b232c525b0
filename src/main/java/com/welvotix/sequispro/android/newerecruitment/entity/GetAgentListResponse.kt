/*
 * Response body holding two optional lists, leaders and teams, whose entries share one nested item
 * type describing an agent. Every field here is nullable with a null default, so readers must
 * handle an absent list as well as absent agent details.
 */
package com.welvotix.sequispro.android.newerecruitment.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAgentListResponse(
    @SerializedName("leaders")
    val leaders: List<GetAgentListResponseItem>? = null,
    @SerializedName("teams")
    val teams: List<GetAgentListResponseItem>? = null
) {
    /**
     * Agent entry; rankId is numeric while branchId is text, and each can be null independently.
     */
    @Keep
    data class GetAgentListResponseItem(
        @SerializedName("agent_code")
        val agentCode: String? = null,
        @SerializedName("agent_name")
        val agentName: String? = null,
        @SerializedName("avatar_url")
        val avatarUrl: String? = null,
        @SerializedName("branch_id")
        val branchId: String? = null,
        @SerializedName("branch_name")
        val branchName: String? = null,
        @SerializedName("rank_id")
        val rankId: Int? = null,
        @SerializedName("rank_name")
        val rankName: String? = null
    )
}
