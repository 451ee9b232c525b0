/*
 * Root wrapper for the monthly_data array of MonthData; a missing array yields null.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MonthlyData(
        @SerializedName("monthly_data")
        val monthlyData: List<MonthData>?,
)
