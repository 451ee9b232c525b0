/*
 * Holds the detailed JSON attributes of one item, adding a downloadable flag and a FileDetailData
 * file set.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxDetailAttribute(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("type_id") val typeId: String,
    @SerializedName("type_name") val typeName: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("files") val files: FileDetailData,
    @SerializedName("downloadable") val downloadable: Boolean,
)
