/*
 * Gson-mapped lead record with id, type and nested attributes; each field defaults to null, so
 * LeadDetailData() is an empty record.
 */
package com.welvotix.sequispro.android.lead

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LeadDetailData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("attributes") val attributes: LeadDetailDataAttributes? = null
)
