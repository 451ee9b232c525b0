/*
 * Gson model for one upcoming group, mapping its type id, title and code plus the activities
 * belonging to that type.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpcomingResponseAttribute(
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("type_title")
    val typeTitle: String,
    @SerializedName("type_code")
    val typeCode: String,
    @SerializedName("activities")
    val activities: ActivityData
)
