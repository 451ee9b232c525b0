package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Response from creating an SI.
 */
data class CreateSIResponse(
    @SerializedName("si_number")
    val siNumber: String? = null
)
