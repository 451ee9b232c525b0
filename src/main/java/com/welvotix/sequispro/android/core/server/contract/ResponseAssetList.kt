/*
 * Maps a JSON reply carrying an asset list, status and error strings, meta data and a url.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class ResponseAssetList(
    @SerializedName("assets") val assets: List<GetEsubAssetResponse>? = null,
    @SerializedName("success") val success: String? = null,
    @SerializedName("error") val error: String? = null,
    @SerializedName("error_detail") val errorDetail: String? = null,
    @SerializedName("meta") val meta: Any? = null,
    @SerializedName("url") val url: String? = null
)
