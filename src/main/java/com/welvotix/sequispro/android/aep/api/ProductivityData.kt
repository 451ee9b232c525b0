/*
 * Productivity figures for one branch, identified by code and name, with its month-by-month
 * entries; unlike MonthData, these fields are declared non-null.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductivityData(
        @SerializedName("branch_code")
        val branchCode: String,
        @SerializedName("branch_name")
        val branchName: String,
        @SerializedName("monthly_data")
        val monthlyData: List<ProductivityMonthlyData>
)
