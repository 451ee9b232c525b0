/*
 * Gson model for one income statement entry. Each property maps to the snake_case JSON key named
 * in its SerializedName, and Keep stops code shrinking from removing or renaming it.
 */
package com.welvotix.sequispro.android.incomestatement

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class IncomeStatementData(
    @SerializedName("file_name") val fileName: String,
    @SerializedName("payment_date") val paymentDate: String,
    @SerializedName("voucher_id") val voucherId: Int,
    @SerializedName("voucher_type") val voucherType: String,
    @SerializedName("voucher_type_name") val voucherTypeName: String,
)
