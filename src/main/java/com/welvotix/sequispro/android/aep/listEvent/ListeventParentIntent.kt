/*
 * Defines the parent screen intents: start, search by query text, and switching to a branch code
 * that may be null.
 */
package com.welvotix.sequispro.android.aep.listEvent

sealed class ListeventParentIntent {
    object Init: ListeventParentIntent()
    data class searchQueryIntent(val query: String) : ListeventParentIntent()

    data class updateBranchCode(val branchCode: String?): ListeventParentIntent()
}
