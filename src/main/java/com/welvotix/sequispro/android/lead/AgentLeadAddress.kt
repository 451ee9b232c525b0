/*
 * Gson model for a lead address response, holding a nullable list of entries.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AgentLeadAddress(
    @SerializedName("data")
    val data: List<LeadAddressData>? = null
)
