/*
 * Uses the same envelope as the single-resource response, but data is a list of entries whose
 * attributes are each parsed as T.
 */
package com.welvotix.sequispro.android.ruby.core.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so keys missing from the JSON stay null.
 */
@Keep
data class NetworkBaseResponseList<T>(
    @SerializedName("data")
    val data: List<NetworkBaseResponseData<T>>? = null,

    @SerializedName("success")
    val success: String? = null,

    @SerializedName("error")
    val error: String? = null,

    @SerializedName("error_detail")
    val errorDetail: String? = null,

    @SerializedName("meta")
    val meta: Any? = null,

    @SerializedName("url")
    val url: String? = null
)
