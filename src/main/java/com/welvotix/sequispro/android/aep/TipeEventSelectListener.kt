/*
 * Connects the event type picker to the fragment's state. selectedId returns -1 when no type is
 * chosen, and onSelect dispatches the type with the picked id, ignoring ids not in the list.
 */
package com.welvotix.sequispro.android.aep

import com.welvotix.sequispro.android.aep.api.EventTypeResponse
import com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent

class TipeEventSelectListener(private val fragment: CreateEventFragment) : TipeEventSelector {
    override fun selectedId(): Int{
        return fragment.state.selectedEventType?.id ?: -1
    }

    override fun getListEvent(): List<EventTypeResponse> = fragment.state.listTipeEvent

    override fun onSelect(id: Int) {
        fragment.state.listTipeEvent.firstOrNull { it.id == id }?.let {
            fragment.viewModel.dispatch(CreateEventIntent.UpdateEventType(it))
        }
    }
}
