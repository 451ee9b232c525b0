/*
 * Holds one activity type that Gson builds from JSON. It carries an id, a title, a code, a weekly
 * target and a nested Subtype, each bound to a snake_case key.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ActivityTypeResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type_title")
    val typeTitle: String,
    @SerializedName("type_code")
    val typeCode: String,
    @SerializedName("target_per_week")
    val targetPerWeek: Int,
    @SerializedName("sub_type")
    val subtype: Subtype
)
