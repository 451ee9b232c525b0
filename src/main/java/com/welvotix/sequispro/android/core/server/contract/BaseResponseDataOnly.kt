/*
 * Envelope whose data field holds the payload T directly, without the id, type and attributes
 * wrapper.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class BaseResponseDataOnly<T>(
    @SerializedName("data") val data: T? = null,
)
