/*
 * Request body asking the server for an upload URL, sending the asset category, file name and
 * content type as JSON.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetEsubAssetMediaUploadUrlRequest(
    @SerializedName("category") val category: String? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
)
