/*
 * Holds the paging values parsed from the "pagination" JSON object. Every page number and the
 * limit arrive as Strings, so numeric use needs conversion first.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PremiumDuePagination(
    @SerializedName("current_page")
    val currentPage: String,

    @SerializedName("limit")
    val limit: String,

    @SerializedName("next_page")
    val nextPage: String,

    @SerializedName("prev_page")
    val prevPage: String,

    @SerializedName("total_page")
    val totalPage: String,
)
