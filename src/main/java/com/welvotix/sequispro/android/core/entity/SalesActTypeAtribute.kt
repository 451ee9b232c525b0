/*
 * Holds one sales activity type as Gson reads it from JSON, with its weekly target as a number.
 */
package com.welvotix.sequispro.android.core.entity

import com.google.gson.annotations.SerializedName

data class SalesActTypeAtribute(
    @SerializedName("type_title") val typeTitle: String,
    @SerializedName("type_code") val typeCode: String,
    @SerializedName("target_per_week") val targetPerWeek: Int
)
