/*
 * Gson-parsed leaderboard list: regions for one period plus a last-update string, where each
 * region carries achieved and target amounts, a region name and a number format string.
 */
package com.welvotix.sequispro.android.leaderboard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetLeaderboardListResponse(
    @SerializedName("regions") val regions: List<Data>? = null,
    @SerializedName("period") val period: String? = null,
    @SerializedName("last_update") val lastUpdate: String? = null,
) {
    /**
     * Every field is nullable, so a region missing any key still parses and callers must handle
     * null.
     */
    @Keep
    data class Data(
        @SerializedName("achieved") val achieved: Double? = null,
        @SerializedName("number_format") val numberFormat: String? = null,
        @SerializedName("region_name") val regionName: String? = null,
        @SerializedName("target") val target: Double? = null,
    )
}
