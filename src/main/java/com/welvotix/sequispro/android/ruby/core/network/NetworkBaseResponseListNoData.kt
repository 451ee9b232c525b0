/*
 * Uses the same envelope fields as the list response, except that data holds T items directly
 * rather than id, type and attributes entries.
 */
package com.welvotix.sequispro.android.ruby.core.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkBaseResponseListNoData<T>(
    @SerializedName("data")
    val data: List<T>? = null,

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
