/*
 * Holds one event's detail as decoded by Gson, with each property bound to its snake_case JSON key
 * by @SerializedName. It nests participant records and per-branch records beside the flat list of
 * branch codes, and start and end times arrive as unparsed strings.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetEventDetailResponse(
    @SerializedName("aep_type_id") val aepTypeId: Int,
    @SerializedName("agent_participants") val agentParticipants: List<AgentParticipants>,
    @SerializedName("creator_agent_code") val creatorAgentCode: String,
    @SerializedName("creator_name") val creatorName: String,
    @SerializedName("description") val description: String,
    @SerializedName("end_at") val endAt: String,
    @SerializedName("id") val id: Int,
    @SerializedName("location") val location: String,
    @SerializedName("number_of_participant") val numberOfParticipant: Int,
    @SerializedName("start_at") val startAt: String,
    @SerializedName("title") val title: String,
    @SerializedName("status") val status: String,
    @SerializedName("branch_codes") val branchCodes: List<String>,
    @SerializedName("branches_detail") val branchDetail: List<BranchResponse>,
    @SerializedName("conduct") val conduct: String,
    @SerializedName("upload_status") val uploadStatus: Boolean,
) {
    /**
     * The empty companion gives the type a Companion that extension functions can attach to; it
     * has no members of its own.
     */
    companion object
}
