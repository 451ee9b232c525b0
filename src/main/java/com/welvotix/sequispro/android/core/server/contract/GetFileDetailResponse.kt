/*
 * Holds one file's metadata and contents as the server returns them.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * The file content arrives as text in base64, and mime names its type. Every field may be null.
 */
data class GetFileDetailResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("file_type")
    val fileType: String? = null,
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("mime")
    val mime: String? = null,
    @SerializedName("base64")
    val base64: String? = null,
)
