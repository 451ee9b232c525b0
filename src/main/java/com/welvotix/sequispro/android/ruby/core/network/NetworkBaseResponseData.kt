/*
 * Holds one resource entry: an id, a type tag, attributes parsed as T, and an update time kept as
 * raw text.
 */
package com.welvotix.sequispro.android.ruby.core.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkBaseResponseData<T>(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("attributes")
    val attributes: T? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
