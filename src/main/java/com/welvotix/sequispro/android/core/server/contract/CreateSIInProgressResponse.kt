/*
 * Gson response carrying an apply number, left null when apply_number is absent from the JSON.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class CreateSIInProgressResponse(
    @SerializedName("apply_number") val applyNumber: String? = null,
)
