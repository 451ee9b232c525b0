/*
 * Has the same pagination shape as MetaResponse, but uses nullable integers and adds a total_rows
 * count, so Gson parses the numbers directly.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

data class MetaResponseInt(
    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    /**
     * Any key missing from the JSON leaves its field null.
     */
    data class Pagination(
        @SerializedName("current_page")
        val currentPage: Int? = null,

        @SerializedName("next_page")
        val nextPage: Int? = null,

        @SerializedName("prev_page")
        val prevPage: Int? = null,

        @SerializedName("total_pages")
        val totalPages: Int? = null,

        @SerializedName("total_count")
        val totalCount: Int? = null,

        @SerializedName("total_rows")
        val totalRows: Int? = null
    )
}
