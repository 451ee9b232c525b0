/*
 * Wraps one policy detail record as an id, a type and a nested attributes object, which Gson reads
 * from the JSON keys of the same names.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PolisDetailData (
    @SerializedName("id") val id : String,
    @SerializedName("type") val type : String,
    @SerializedName("attributes") val attributes : PolisDetailDataAttributes
)
