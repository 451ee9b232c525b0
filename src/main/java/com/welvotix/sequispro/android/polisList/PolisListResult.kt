/*
 * Outcomes, each describing one change to the polis list: the loading flag, an error text, or a
 * list of PolisItem with its current and next page numbers, while NoOps carries no change.
 */
package com.welvotix.sequispro.android.polisList

sealed class PolisListResult {
    object NoOps : PolisListResult()
    /**
     * Defaults to true, so UpdateLoading() with no argument carries true.
     */
    data class UpdateLoading(val loading: Boolean = true) : PolisListResult()
    data class UpdateError(val error: String) : PolisListResult()
    data class UpdateListPolis(
        val listPolis: ArrayList<PolisItem>,
        val currentPage: Int,
        val nextPage: Int
    ) : PolisListResult()
    /**
     * Like UpdateListPolis, but it also carries the search text the list belongs to.
     */
    data class UpdateListPolisSearch(
        val search: String,
        val listPolis: ArrayList<PolisItem>,
        val currentPage: Int,
        val nextPage: Int
    ) : PolisListResult()
    data class NextPageResult(
        val listPolis: ArrayList<PolisItem>,
        val currentPage: Int,
        val nextPage: Int
    ) : PolisListResult()
}
