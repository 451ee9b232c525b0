/*
 * Gson model of activity counts: appointment and in-force policy totals as ints, plus an optional
 * list of other activities.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Activities(
        @SerializedName("appointment") val appointment: Int,
        @SerializedName("policy_inforce") val policyInforce: Int,
        @SerializedName("others") val others: List<Other>? = null
)
