/*
 * Gson model that repeats the agent_code and event_id fields of GetAttendanceStatusRequest and
 * adds status and attendance_type, both plain strings.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAttendanceStatusRespose(
    @SerializedName("agent_code")
    val agentCode : String,
    @SerializedName("event_id")
    val eventId : Int,
    @SerializedName("status")
    val status : String,
    @SerializedName("attendance_type")
    val attendanceType: String
)
