/*
 * One record inside a response envelope, with string id, type and updated_at, and the payload
 * typed T under attributes.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class BaseResponseData<T>(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("attributes") val attributes: T? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
)
