/*
 * Carries the last_updated value as unparsed text, null when the key is missing.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetLastUpdatedResponse(
    @SerializedName("last_updated")
    val lastUpdated: String? = null,
)
