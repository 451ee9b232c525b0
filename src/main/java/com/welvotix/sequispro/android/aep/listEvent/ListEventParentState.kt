/*
 * Screen state that the view model builds by folding results.
 */
package com.welvotix.sequispro.android.aep.listEvent

data class ListEventParentState(
    val searchQuery: String,
    val branchCode: String?,
    val branchList: List<BranchDataWrapper>,
) {
    /**
     * Seed state: an empty query, a null code and one branch entry with a null code.
     */
    constructor() : this(
        searchQuery = "",
        branchList = listOf(BranchDataWrapper("Semua Cabang", null)),
        branchCode = null
    )
}
