/*
 * Wraps one updated_at timestamp string, left unparsed and null when absent.
 */
package com.welvotix.sequispro.android.customgraph

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetLastUpdatedResponse(
    @SerializedName("updated_at") val updatedAt: String? = null
)
