/*
 * Models the rows of the event list: a loading marker, an event paired with the current agent, and
 * a load-more marker.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab

import com.welvotix.sequispro.android.aep.api.ListEventData

sealed class ListEventDataItem {
    object Loading: ListEventDataItem()
    data class Event(val data: ListEventData, val currentAgent: String): ListEventDataItem()
    object LoadMore: ListEventDataItem()
}
