/*
 * Gson model of the index endpoint's response, carrying a message, a numeric status and the list
 * of income statement entries.
 */
package com.welvotix.sequispro.android.incomestatement

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class IncomeStatementIndexResponse(
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: Int,
    @SerializedName("data") val data: List<IncomeStatementData>
)
