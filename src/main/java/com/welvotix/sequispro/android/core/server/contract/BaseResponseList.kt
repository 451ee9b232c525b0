/*
 * List form of BaseResponse: data is a list of BaseResponseData<T> records, and the other envelope
 * fields use the same keys and null defaults.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class BaseResponseList<T>(
    @SerializedName("data") val data: List<BaseResponseData<T>>? = null,
    @SerializedName("success") val success: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("error_detail") val errorDetail: String? = null,
    @SerializedName("meta") val meta: Any? = null,
    @SerializedName("url") val url: String? = null,
)
