/*
 * Gson model of response attributes: an id and the updated_at string.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseDataAttributes(
    @SerializedName("id")
    val id: Int,
    @SerializedName("updated_at")
    val updated_at: String,
)
