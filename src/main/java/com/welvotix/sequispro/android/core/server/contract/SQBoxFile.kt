/*
 * Describes one attached file; name, size, type and extension all arrive as JSON strings, so a
 * size needs parsing before arithmetic.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxFile(
    @SerializedName("file_name") val fileName: String,
    @SerializedName("file_size") val fileSize: String,
    @SerializedName("file_type") val fileType: String,
    @SerializedName("file_extension") val fileExtension: String,
)
