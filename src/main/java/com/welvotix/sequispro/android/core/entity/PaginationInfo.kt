/*
 * Carries paging state as strings, where each field defaults to empty, not zero.
 */
package com.welvotix.sequispro.android.core.entity

data class PaginationInfo(
    val currentPage: String = "",
    val nextPage: String = "",
    val prevPage: String = "",
    val totalPages: String = "",
    val totalCount: String = "",
)
