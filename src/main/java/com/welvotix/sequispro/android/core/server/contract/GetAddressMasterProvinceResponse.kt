/*
 * Maps one province entry's prop_code and prop_name JSON keys to nullable properties.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetAddressMasterProvinceResponse(
    @SerializedName("prop_code")
    val propCode: String? = null,
    @SerializedName("prop_name")
    val propName: String? = null,
)
