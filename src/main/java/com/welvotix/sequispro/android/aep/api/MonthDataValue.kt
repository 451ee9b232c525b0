/*
 * Per-event-type totals within one month; every field is nullable, so callers must handle null
 * before summing or displaying counts.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Totals are read as sent; none is computed here.
 */
@Keep
data class MonthDataValue(
    @SerializedName("event_type_id")
    val eventTypeId: Int?,
    @SerializedName("event_type_name")
    val eventTypeName: String?,
    @SerializedName("total_attendance")
    val totalAttendance: Int?,
    @SerializedName("total_event")
    val totalEvent: Int?,
    @SerializedName("total_failed_event")
    val totalFailedEvent: Int?,
    @SerializedName("total_participant")
    val totalParticipant: Int?
)
