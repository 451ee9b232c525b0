/*
 * These are the results that the view model's scan folds into the state, and each variant replaces
 * exactly one state field.
 */
package com.welvotix.sequispro.android.aep.listEvent

sealed class ListEventParentResult {
    data class UpdateQueryResult(val query: String) : ListEventParentResult()
    data class UpdateBranchCode(val branchCode: String?) : ListEventParentResult()
    data class UpdateListBranch(val listBranch: List<BranchDataWrapper>) : ListEventParentResult()
}
