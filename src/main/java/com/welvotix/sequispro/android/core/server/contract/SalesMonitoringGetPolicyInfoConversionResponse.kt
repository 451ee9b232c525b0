/*
 * Gson reads the created SI count and the created, submitted, paid and in-force SPAJ counts into
 * nullable integers; absent keys stay null rather than zero.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class SalesMonitoringGetPolicyInfoConversionResponse(
    @SerializedName("created_si")
    val createdSi: Int? = null,
    @SerializedName("created_spaj")
    val createdSpaj: Int? = null,
    @SerializedName("submitted_spaj")
    val submittedSpaj: Int? = null,
    @SerializedName("paid_spaj")
    val paidSpaj: Int? = null,
    @SerializedName("inforce_spaj")
    val inforceSpaj: Int? = null,
)
