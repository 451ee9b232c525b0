/*
 * Immutable snapshot of the polis list, whose defaults give no loading, an empty list and page 0.
 */
package com.welvotix.sequispro.android.polisList

data class PolisListState(
    val isLoading: Boolean = false,
    val error: String = "",
    val listPolis: List<PolisItem> = emptyList(),
    val search: String = "",
    val currentPage: Int = 0,
    val nextPage: Int = 0
)
