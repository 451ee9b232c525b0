/*
 * One month's figures: month, year and per-event-type values, all nullable, so absent keys parse
 * as null.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MonthData(
    @SerializedName("month")
    val month: Int?,
    @SerializedName("year")
    val year: Int?,
    @SerializedName("values")
    val values: List<MonthDataValue>?
)
