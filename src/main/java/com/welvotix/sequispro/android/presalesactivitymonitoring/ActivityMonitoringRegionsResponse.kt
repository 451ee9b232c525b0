/*
 * Gson model of a region, branch or agent breakdown: a type string and an optional attribute list.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityMonitoringRegionsResponse(
        @SerializedName("type") val type: String? = null,
        @SerializedName("attributes") val attributes: List<Attribute>? = null
)
