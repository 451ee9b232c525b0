/*
 * Holds one religion master entry, with id and publish both read as Long values.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetMasterReligionResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("publish")
    val publish: Long? = null,
)
