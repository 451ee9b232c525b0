/*
 * Maps one city entry's kab_code and kab_name JSON keys to nullable properties.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetAddressMasterCityResponse(
    @SerializedName("kab_code")
    val kabCode: String? = null,
    @SerializedName("kab_name")
    val kabName: String? = null,
)
