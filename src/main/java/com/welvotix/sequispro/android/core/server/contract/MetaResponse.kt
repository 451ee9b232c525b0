/*
 * Carries pagination metadata from a JSON response, with every value read as a nullable string, so
 * callers must parse any numbers themselves.
 */
package com.welvotix.sequispro.android.core.server.contract

import com.google.gson.annotations.SerializedName

/**
 * Pagination stays null when the key is absent.
 */
data class MetaResponse(
    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    data class Pagination(

        @SerializedName("current_page")
        val currentPage: String? = null,

        @SerializedName("next_page")
        val nextPage: String? = null,

        @SerializedName("prev_page")
        val prevPage: String? = null,

        @SerializedName("total_pages")
        val totalPages: String? = null,

        @SerializedName("total_count")
        val totalCount: String? = null
    )
}
