/*
 * Carries a current taken count and its maximum, both non-null integers.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class CurrentTakenResponse(
    @SerializedName("current_taken") val currentTaken: Int,
    @SerializedName("maximum_taken") val maxTaken: Int,
)
