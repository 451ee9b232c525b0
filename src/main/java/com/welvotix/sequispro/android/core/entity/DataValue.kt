/*
 * Generic Gson envelope that reads a JSON object's "data" key into type T.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataValue<T>(
    @SerializedName("data")
    val data: T
)
