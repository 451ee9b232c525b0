/*
 * Gson maps one weekly achievement entry from snake_case JSON keys onto these properties,
 * including the integer fields target_per_week and done_target.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AchievementAttribute(
    @SerializedName("type_id")
    val typeId: String,
    @SerializedName("type_title")
    val typeTitle: String,
    @SerializedName("type_code")
    val typeCode: String,
    @SerializedName("target_per_week")
    val targetPerWeek: Int,
    @SerializedName("done_target")
    val doneTarget: Int
)
