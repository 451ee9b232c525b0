/*
 * Describes one agent in an attendance list: code, name, rank and avatar, plus attendance status
 * and type as plain strings. The field agentRankName is read from the JSON key agent_rank.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AttendingAgent (
    @SerializedName("agent_code")
    val agentCode : String,
    @SerializedName("agent_name")
    val agentName : String,
    @SerializedName("agent_rank")
    val agentRankName: String,
    @SerializedName("attendance_status")
    val attendanceStatus: String,
    @SerializedName("avatar")
    val avatar : String,
    @SerializedName("attendance_type")
    val attendanceType: String,
)
