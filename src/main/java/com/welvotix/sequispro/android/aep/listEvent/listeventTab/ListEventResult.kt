/*
 * Describes what tab processing can emit: first data with agent and next page, a further page with
 * current and next numbers, search text, loading, an error message, or nothing.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab

import com.welvotix.sequispro.android.aep.api.ListEventData

sealed class ListEventResult {
    data class UpdateInit(val agentCode: String, val nextPage: Int, val list: List<ListEventData>): ListEventResult()
    data class UpdateListEvent(val current: Int, val next: Int, val list: List<ListEventData>): ListEventResult()
    data class UpdateSearch(val search: String): ListEventResult()
    /**
     * Defaults to true, so UpdateLoading() means loading is on.
     */
    data class UpdateLoading(val loading: Boolean = true): ListEventResult()
    data class UpdateError(val error: String): ListEventResult()
    object NoOps: ListEventResult()
}
