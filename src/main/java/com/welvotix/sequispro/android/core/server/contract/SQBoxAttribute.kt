/*
 * Holds one item's JSON attributes, including its type and attached files.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SQBoxAttribute(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("category") val category: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("type_id") val typeId: String,
    @SerializedName("type_name") val typeName: String,
    @SerializedName("files") val files: SQBoxFiles
)
