package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.api.EventTypeResponse

/**
 * What the event type sheet (TipeEventFragment) asks of the form that opens it: the types to list, the one selected,
 * and what a tapped type does (AEPAdapterClickListener case 1).
 */
interface TipeEventSelector {
    fun selectedId(): Int
    fun getListEvent(): List<EventTypeResponse>
    fun onSelect(id: Int)
}
