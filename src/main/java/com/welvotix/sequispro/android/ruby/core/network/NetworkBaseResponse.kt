/*
 * Models a JSON envelope holding one resource, with its attributes parsed as T, plus status,
 * error, meta and url fields.
 */
package com.welvotix.sequispro.android.ruby.core.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields that Gson reads by reflection.
 */
@Keep
data class NetworkBaseResponse<T>(
    @SerializedName("data")
    val data: NetworkBaseResponseData<T>? = null,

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
