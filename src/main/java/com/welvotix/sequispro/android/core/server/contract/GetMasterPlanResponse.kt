/*
 * Holds one plan entry, and expired_date is kept as a raw String without being parsed here.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class GetMasterPlanResponse(
    @SerializedName("plan_code")
    val planCode: String? = null,
    @SerializedName("plan_name")
    val planName: String? = null,
    @SerializedName("expired_date")
    val expiredDate: String? = null
)
