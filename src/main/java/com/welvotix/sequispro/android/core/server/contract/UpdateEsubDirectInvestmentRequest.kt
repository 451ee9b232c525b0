/*
 * Gson request body carrying one optional di_indicator string, null by default.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class UpdateEsubDirectInvestmentRequest(
    @SerializedName("di_indicator")
    val diIndicator: String? = null
)
