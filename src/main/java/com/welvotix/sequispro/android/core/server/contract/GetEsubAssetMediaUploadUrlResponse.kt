/*
 * Gson maps a JSON reply's id and upload_url keys here; a key absent from the JSON leaves its
 * field null.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetEsubAssetMediaUploadUrlResponse (
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("upload_url")
    val uploadUrl: String? = null
)
