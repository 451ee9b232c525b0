/*
 * Gson request body asking for an agent's attendance status at one event.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAttendanceStatusRequest(
    @SerializedName("agent_code")
    val agentCode: String,
    @SerializedName("event_id")
    val eventId: Int
)
