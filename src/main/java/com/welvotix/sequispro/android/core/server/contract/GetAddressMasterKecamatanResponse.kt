/*
 * Maps one kecamatan entry's kec_code and kec_name JSON keys to nullable properties.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetAddressMasterKecamatanResponse(
    @SerializedName("kec_code")
    val kecCode: String? = null,
    @SerializedName("kec_name")
    val kecName: String? = null,
)
