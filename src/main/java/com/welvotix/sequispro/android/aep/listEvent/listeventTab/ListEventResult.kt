package com.welvotix.sequispro.android.aep.listEvent.listeventTab

sealed class ListEventResult {
    /**
     * nextPage pairs with the next value that LoadNext carries.
     */
    data class UpdateInit(val list: List<ListEventDataItem>, val agentCode: String, val nextPage: Int): ListEventResult()
    data class UpdateListEvent(val list: List<ListEventDataItem>, val current: Int, val next: Int): ListEventResult()
    data class UpdateSearch(val search: String): ListEventResult()
    /**
     * Defaults to true, so UpdateLoading() means loading has started.
     */
    data class UpdateLoading(val loading: Boolean = true): ListEventResult()
    data class UpdateError(val error: String): ListEventResult()
    object NoOps: ListEventResult()
}
