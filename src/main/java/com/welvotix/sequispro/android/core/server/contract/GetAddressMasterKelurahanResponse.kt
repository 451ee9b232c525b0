/*
 * Maps one kelurahan entry's kel_code and kel_name JSON keys to nullable properties.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetAddressMasterKelurahanResponse(
    @SerializedName("kel_code")
    val kelCode: String? = null,
    @SerializedName("kel_name")
    val kelName: String? = null,
)
