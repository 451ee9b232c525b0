/*
 * Holds the page counters that a paged reply reports, each read by Gson from the snake_case JSON
 * key named in its annotation.
 */
package com.welvotix.sequispro.android.aep.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AEPPagination (
    @SerializedName("current_page")
    val currentPage : Int,
    @SerializedName("limit")
    val limit : Int,
    @SerializedName("next_page")
    val nextPage : Int,
    @SerializedName("prev_page")
    val prevPage : Int,
    @SerializedName("total_page")
    val totalPage : Int
)
