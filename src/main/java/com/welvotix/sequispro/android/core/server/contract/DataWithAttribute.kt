/*
 * Generic holder of a string id and type plus an attributes payload of type T; @Keep stops
 * shrinking from removing it.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DataWithAttribute<T>(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("attributes") val attributes: T,
)
