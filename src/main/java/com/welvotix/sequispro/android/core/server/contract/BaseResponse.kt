/*
 * Generic envelope for single-record responses: data wraps one BaseResponseData<T>, beside
 * optional success, error, error_detail, meta and url fields, all defaulting to null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("data") val data: BaseResponseData<T>? = null,
    @SerializedName("success") val success: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("error_detail") val errorDetail: String? = null,
    @SerializedName("meta") val meta: Any? = null,
    @SerializedName("url") val url: String? = null,
)
