/*
 * Sealed set of inputs for creating or editing an event: one object with no payload, cases that
 * hand over a whole CreateEventState, and cases that each carry one new field value. Because the
 * class is sealed, a `when` over it can be exhaustive, so adding a case makes every such `when`
 * handle it.
 */
package com.welvotix.sequispro.android.aep.createEvent

import com.welvotix.sequispro.android.aep.api.EventTypeResponse

sealed class CreateEventIntent {
    object Init : CreateEventIntent()
    data class InitState(val state: CreateEventState) : CreateEventIntent()
    data class CreateEvent(val state: CreateEventState) : CreateEventIntent()
    /**
     * Unlike CreateEvent, this pairs the state with an Int id.
     */
    data class EditEvent(val id: Int, val state: CreateEventState) : CreateEventIntent()
    data class UpdateStartDate(val date: String) : CreateEventIntent()
    data class UpdateStartHour(val pair: Pair<Int, Int>) : CreateEventIntent()
    data class UpdateEndDate(val date: String) : CreateEventIntent()
    data class UpdateEndHour(val hour: Pair<Int, Int>) : CreateEventIntent()
    data class UpdateTitle(val title: String) : CreateEventIntent()
    data class UpdateDescription(val description: String) : CreateEventIntent()
    data class UpdateLocation(val location: String) : CreateEventIntent()
    data class UpdateParticipant(val participants: List<String>) : CreateEventIntent()
    data class UpdateEventType(val eventTypeResponse: EventTypeResponse) : CreateEventIntent()

    data class UpdateConduct(val conduct: String) : CreateEventIntent()
    data class UpdateSelectedBranch(val branch: String) : CreateEventIntent()
}
