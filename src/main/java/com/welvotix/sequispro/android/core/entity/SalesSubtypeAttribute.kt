/*
 * Maps one sub-type's id, title and code from JSON, all three read as strings.
 */
package com.welvotix.sequispro.android.core.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SalesSubtypeAttribute(
    @SerializedName("id") val id:String,
    @SerializedName("sub_type_title") val subtypeTitle:String,
    @SerializedName("sub_type_code") val subTypeCode:String
)
