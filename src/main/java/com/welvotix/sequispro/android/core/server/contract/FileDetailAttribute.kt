/*
 * Gson model of one file's metadata, with each field read from a snake_case JSON key; the size
 * comes in as a string, not a number.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileDetailAttribute(
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("file_size")
    val fileSize: String,
    @SerializedName("file_type")
    val fileType: String,
    @SerializedName("file_extension")
    val fileExtension: String,
    @SerializedName("file_url")
    val fileUrl: String,
    @SerializedName("file_content_type")
    val fileContentType: String,
)
