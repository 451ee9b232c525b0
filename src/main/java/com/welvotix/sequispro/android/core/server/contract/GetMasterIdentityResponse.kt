/*
 * Holds one identity master entry that Gson fills from the JSON keys named in the annotations; any
 * key that is missing leaves its property null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetMasterIdentityResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name_in")
    val nameIn: String? = null,
    @SerializedName("name_en")
    val nameEn: String? = null,
    @SerializedName("publish")
    val publish: Long? = null,
)
