/*
 * Holds one month's productivity figures, filled in by Gson from the snake_case JSON keys named in
 * each SerializedName annotation.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the members that Gson sets by reflection.
 */
@Keep
data class ProductivityMonthlyData(
    @SerializedName("avcs_b")
    val avcsb: Double,
    @SerializedName("fyap_b")
    val fyapb: Double,
    @SerializedName("month")
    val month: Int,
    @SerializedName("total_active_agent")
    val totalActiveAgent: Int,
    @SerializedName("total_manpower")
    val totalManPower: Int,
    @SerializedName("year")
    val year: Int
)
