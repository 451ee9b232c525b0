/*
 * Gson wrapper for a lead detail reply whose single data field may be null.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadDetailResponse(
    @SerializedName("data") val data: LeadDetailData?
)
