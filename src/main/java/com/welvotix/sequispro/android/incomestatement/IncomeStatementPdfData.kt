/*
 * Gson-mapped pair of a file name and its "gs_url" value, with @Keep so code shrinking leaves the
 * class intact.
 */
package com.welvotix.sequispro.android.incomestatement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IncomeStatementPdfData(

    @SerializedName("filename")
    val fileName: String,

    @SerializedName("gs_url")
    val gsUrl: String,

)
