/*
 * Holds one marital master entry, where the id is a String and not a Long.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetMasterMaritalResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("publish")
    val publish: Long? = null,
)
