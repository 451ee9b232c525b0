/*
 * Gson model of one finished-list item, with SerializedName mapping snake_case JSON keys to the
 * fields. Keep stops code shrinking from removing or renaming the class.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FinishedListAttribute(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("review_desc")
    val reviewDesc: String?,
    @SerializedName("rate_status")
    val rateStatus: String?,
    @SerializedName("lead_name")
    val leadName: String?,
    @SerializedName("type_code")
    val typeCode: String?,
    @SerializedName("type_title")
    val typeTitle: String?,
    @SerializedName("sub_type_code")
    val subTypeCode: String?,
    @SerializedName("sub_type_title")
    val subTypeTitle: String?,
    @SerializedName("start_at")
    val startAt: String?,
    @SerializedName("end_at")
    val endAt: String?,
)
