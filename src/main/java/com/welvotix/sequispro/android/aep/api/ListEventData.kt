/*
 * One event entry of an event list response; each property is bound to a snake_case JSON key for
 * Gson, and start and end times stay unparsed strings.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming the fields Gson reads by reflection.
 */
@Keep
data class ListEventData(
        @SerializedName("creator_agent_code")
        val creatorAgentCode: String,
        @SerializedName("creator_name")
        val creatorName: String,
        @SerializedName("end_at")
        val endAt: String,
        @SerializedName("event_id")
        val eventId: Int,
        @SerializedName("event_type")
        val eventType: String,
        @SerializedName("number_of_participant")
        val numberOfParticipant: Int,
        @SerializedName("start_at")
        val startAt: String,
        @SerializedName("title")
        val title: String
)
