/*
 * Gson model for a response's data object, holding its type and attributes.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseData(
    @SerializedName("type")
    val type: String,
    @SerializedName("attributes")
    val attributes: ResponseDataAttributes
)
