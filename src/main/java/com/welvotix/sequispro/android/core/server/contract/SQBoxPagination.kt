/*
 * Gson maps the server's snake_case paging keys onto these fields, and every page number and the
 * limit is kept as a string.
 */
package com.welvotix.sequispro.android.core.server.contract

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Callers must parse these values before doing any arithmetic on pages.
 */
@Keep
data class SQBoxPagination(
    @SerializedName("current_page")
    val currentPage: String,
    @SerializedName("limit")
    val limit: String,
    @SerializedName("next_page")
    val nextPage: String,
    @SerializedName("prev_page")
    val prevPage: String,
    @SerializedName("total_pages")
    val totalPage: String
)
