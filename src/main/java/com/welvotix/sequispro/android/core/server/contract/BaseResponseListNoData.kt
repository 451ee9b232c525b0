/*
 * Gson-mapped response envelope whose data key holds a list of T, alongside success, error, meta
 * and url keys.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a default, so any key missing from the JSON stays null.
 */
data class BaseResponseListNoData<T>(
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
