/*
 * Gson maps the JSON keys id, sub_type_title and sub_type_code onto these three fields.
 */
package com.welvotix.sequispro.android.core.entity

import com.google.gson.annotations.SerializedName

data class SubTypeAttribute (
    @SerializedName("id") val id: Int,
    @SerializedName("sub_type_title") val subTypeTitle: String,
    @SerializedName("sub_type_code") val subTypeCode: String
)
