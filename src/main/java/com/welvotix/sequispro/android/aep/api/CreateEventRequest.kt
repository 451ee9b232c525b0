package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from SerializedName, not property names: branch is sent as branch_codes, and
 * start and end times go as plain strings.
 */
@Keep
data class CreateEventRequest(
    @SerializedName("aep_type_id")
    val typeId: Int,
    @SerializedName("agent_participates")
    val agentParticipates: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("end_at")
    val endAt: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("start_at")
    val startAt: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("branch_codes")
    val branch: String,
    @SerializedName("conduct")
    val conduct: String
)
