/*
 * Gson maps one activity record onto these fields: title, review text, rating status, type and
 * sub-type codes with their titles, and start and end strings.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * leadName is the only property typed as nullable, so callers must handle a lead_name that is null
 * or missing.
 */
@Keep
data class ActivityAttribute (
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("review_desc")
    val reviewDesc: String,
    @SerializedName("rate_status")
    val rateStatus: String,
    @SerializedName("lead_name")
    val leadName: String?,
    @SerializedName("type_code")
    val typeCode: String,
    @SerializedName("type_title")
    val typeTitle: String,
    @SerializedName("sub_type_code")
    val subTypeCode: String,
    @SerializedName("sub_type_title")
    val subTypeTitle: String,
    @SerializedName("start_at")
    val startAt: String,
    @SerializedName("end_at")
    val endAt: String

)
