/*
 * Generic Gson model that pairs the JSON "type" string with "attributes" parsed as the caller's
 * type T.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataTypeAttribute<T>(
    @SerializedName("type")
    val type: String,

    @SerializedName("attributes")
    val attributes: T
)
