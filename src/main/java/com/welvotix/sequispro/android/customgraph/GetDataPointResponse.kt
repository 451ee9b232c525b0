/*
 * Holds a Gson-parsed graph reply: a list of date/value points plus strings for data type, number
 * format, period and period type.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetDataPointResponse(
    @SerializedName("data_points") val dataPoints: List<DataPoint>? = null,
    @SerializedName("data_type") val dataType: String? = null,
    @SerializedName("number_format") val numberFormat: String? = null,
    @SerializedName("period") val period: String? = null,
    @SerializedName("period_type") val periodType: String? = null
) {
    /**
     * Date stays an unparsed string and value is a nullable Double, so a missing number arrives as
     * null.
     */
    @Keep
    data class DataPoint(
        @SerializedName("date") val date: String? = null,
        @SerializedName("value") val value: Double? = null
    )
}
