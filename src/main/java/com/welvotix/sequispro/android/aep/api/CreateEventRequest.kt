/*
 * Gson request body for creating an event, with Kotlin names that differ from the JSON keys set by
 * SerializedName.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Renaming a property leaves the JSON unchanged, so code still goes out as aep_type_id.
 */
@Keep
data class CreateEventRequest(
    @SerializedName("aep_type_id")
    val code: Int,
    @SerializedName("agent_participates")
    val participant: String,
    @SerializedName("description")
    val eventDescription: String,
    @SerializedName("end_at")
    val endTime: String,
    @SerializedName("location")
    val location: String,
    @SerializedName("start_at")
    val startTime: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("branch_codes")
    val branchCode: String,
    @SerializedName("conduct")
    val conductor: String
)
