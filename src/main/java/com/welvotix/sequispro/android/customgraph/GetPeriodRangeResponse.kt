/*
 * Carries the earliest and latest period strings as sent, and each stays null when the JSON omits
 * its key.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetPeriodRangeResponse(
    @SerializedName("earliest_period") val earliestPeriod: String? = null,
    @SerializedName("latest_period") val latestPeriod: String? = null
)
