/*
 * Gson fills these two week-boundary strings from the beginning_of_week and end_of_week keys.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AchievementMeta(
    @SerializedName("beginning_of_week")
    val beginnningWeek: String,
    @SerializedName("end_of_week")
    val endOfWeek: String
)
