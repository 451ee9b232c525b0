/*
 * Request body carrying only an optional language value under the language key.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class CalculateSIRequest(
    @SerializedName("language")
    val language: String? = null
)
