/*
 * One JSON data resource with id, type and an attributes object parsed into FinalPriceAttributes,
 * held inside FinalPrice.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FinalPriceData(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("attributes")
        val finalPriceAttributes: FinalPriceAttributes
)
