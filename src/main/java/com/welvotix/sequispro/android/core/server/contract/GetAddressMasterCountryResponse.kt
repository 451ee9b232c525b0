/*
 * Holds one country name from JSON; an absent key leaves null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetAddressMasterCountryResponse(
    @SerializedName("country_name")
    val countryName: String? = null,
)
