/*
 * Gson model for one address entry, pairing a string id and type with its attributes; each is null
 * when missing.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadAddressData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("attributes")
    val attributes: LeadAddressAttribute? = null
)
