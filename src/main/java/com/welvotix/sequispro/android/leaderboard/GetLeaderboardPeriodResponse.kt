/*
 * Gson-parsed bounds of the available periods as earliest and latest strings, null when absent
 * from JSON.
 */
package com.welvotix.sequispro.android.leaderboard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetLeaderboardPeriodResponse(
    @SerializedName("earliest_period") val earliestPeriod: String? = null,
    @SerializedName("latest_period") val latestPeriod: String? = null,
)
