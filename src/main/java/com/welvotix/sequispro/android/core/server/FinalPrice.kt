/*
 * Gson wrapper exposing the response's data object as finalPricedata.
 */
package com.welvotix.sequispro.android.core.server

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FinalPrice(
        @SerializedName("data")
        val finalPricedata : FinalPriceData
)
