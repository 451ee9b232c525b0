/*
 * Gson maps a JSON object's identifier, role, type, note and url keys onto five nullable strings.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Each parameter defaults to null, so any missing key stays null.
 */
data class GetEsubAssetResponse (
    @SerializedName("identifier")
    val identifier: String? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("url")
    val url: String? = null
)
