/*
 * Carries a monitoring query: a start and end month and one branch code, all sent as strings under
 * snake_case keys.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetMonitoringRequest(
    @SerializedName("start_month") val startMonth: String,
    @SerializedName("end_month") val endMonth: String,
    @SerializedName("branch_code") val branchCode: String,
)
