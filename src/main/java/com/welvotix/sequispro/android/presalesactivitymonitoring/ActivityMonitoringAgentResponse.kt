/*
 * Gson model of one agent activity from the activity monitoring API. It carries the review,
 * rating, lead and type details, start and end times as raw strings, and a flag for past
 * activities.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so Gson can
 * still match the fields to their serialized names.
 */
@Keep
data class ActivityMonitoringAgentResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String? = null,
        @SerializedName("review_desc") val reviewDesc: String? = null,
        @SerializedName("rate_status") val rateStatus: String? = null,
        @SerializedName("lead_name") val leadName: String? = null,
        @SerializedName("type_code") val typeCode: String? = null,
        @SerializedName("type_title") val typeTitle: String? = null,
        @SerializedName("sub_type_code") val subTypeCode: String? = null,
        @SerializedName("sub_type_title") val subTypeTitle: String? = null,
        @SerializedName("start_at") val startAt: String? = null,
        @SerializedName("end_at") val endAt: String? = null,
        @SerializedName("past") val past : Boolean
)
