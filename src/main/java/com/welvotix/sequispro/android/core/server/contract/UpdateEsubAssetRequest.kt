/*
 * Gson request entry for one asset update, used as an element of UpdateEsubAssetList; all four
 * fields are optional strings that default to null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class UpdateEsubAssetRequest(
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("note")
    val note: String? = null
)
