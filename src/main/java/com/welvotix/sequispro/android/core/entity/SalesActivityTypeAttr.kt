/*
 * Maps a sales activity type from JSON with its id and its sub-types nested under a data list,
 * keeping the weekly target as text.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SalesActivityTypeAttr(
    @SerializedName("id") val id:String,
    @SerializedName("type_title") val typeTitle:String,
    @SerializedName("type_code") val typeCode:String,
    @SerializedName("target_per_week") val targetPerWeek:String,
    @SerializedName("sub_type") val subtype:SalesSubtype
)
