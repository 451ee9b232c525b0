/*
 * Response read from the message and status keys, neither declared nullable in Kotlin.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ConvertCandidateResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Boolean,
)
