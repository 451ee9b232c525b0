/*
 * Holds the last_updated_at text, and an absent key leaves it null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class SalesMonitoringGetLastUpdateResponse(
    @SerializedName("last_updated_at")
    val lastUpdatedAt: String? = null,
)
