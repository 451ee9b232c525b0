/*
 * Immutable snapshot of one event tab; a fresh state starts at page 1, not loading, with no
 * events.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab

import com.welvotix.sequispro.android.aep.api.ListEventData

data class ListeventTabState(
    val listEvent: List<ListEventData> = emptyList(),
    val currentPage: Int = 1,
    val nextPage: Int = 1,
    val loading: Boolean = false,
    val error: String = "",
    val agentCode: String = "",
    val search: String = ""
)
