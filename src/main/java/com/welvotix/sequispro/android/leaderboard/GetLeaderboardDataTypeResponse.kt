/*
 * Gson maps each data type entry here; a field missing from the JSON stays null.
 */
package com.welvotix.sequispro.android.leaderboard

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetLeaderboardDataTypeResponse(
    @SerializedName("labels") val labels: String? = null,
    @SerializedName("type") val type: String? = null,
)
