/*
 * Gson model that splits agents into attending and non-attending lists of AttendingAgent.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields that Gson reads by reflection.
 */
@Keep
data class AttendingResponse (
    @SerializedName("attending_agent")
    val attendingAgent : List<AttendingAgent>,
    @SerializedName("non_attending_agent")
    val nonAttendingAgent : List<AttendingAgent>
)
