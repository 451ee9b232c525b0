/*
 * Wraps a bare data payload of type T, with no id or attributes layer, plus untyped metadata.
 */
package com.welvotix.sequispro.android.ruby.core.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkBaseResponseDataOnly<T>(
    @SerializedName("data")
    val data: T? = null,

    @SerializedName("meta")
    val meta: Any? = null
)
