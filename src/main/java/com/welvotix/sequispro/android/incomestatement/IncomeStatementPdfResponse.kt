/*
 * Gson model of the PDF download reply, matched to JSON keys by @SerializedName, with @Keep
 * stopping shrinking from renaming it.
 */
package com.welvotix.sequispro.android.incomestatement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IncomeStatementPdfResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("data")
    val `data`: IncomeStatementPdfData
)
