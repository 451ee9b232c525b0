/*
 * Sealed set of outcomes for state changes: a bulk Update of lookup lists, a ReplaceState that
 * swaps the whole CreateEventState, and cases that each carry one new field value. It adds
 * loading, finish and error outcomes that have no matching input case, and names its conduct case
 * UpdateSelectedConduct.
 */
package com.welvotix.sequispro.android.aep.createEvent

import com.welvotix.sequispro.android.aep.api.BranchResponse
import com.welvotix.sequispro.android.aep.api.EventTypeResponse

sealed class CreateEventResult {
    /**
     * selectedBranchId and listBranch are nullable, so consumers must handle their absence.
     */
    data class Update(val list: List<EventTypeResponse>, val selectedBranchId: String?, val listBranch: List<BranchResponse>?) :
        CreateEventResult()

    data class ReplaceState(val state: CreateEventState) : CreateEventResult()

    data class UpdateStartDate(val date: String) : CreateEventResult()

    data class UpdateEndDate(val date: String) : CreateEventResult()

    data class UpdateStartHour(val pair: Pair<Int, Int>) : CreateEventResult()

    data class UpdateEndHour(val hour: Pair<Int, Int>) : CreateEventResult()

    data class UpdateTitle(val title: String) : CreateEventResult()

    data class UpdateDescription(val desc: String) : CreateEventResult()

    data class UpdateLocation(val location: String) : CreateEventResult()

    data class UpdateParticipant(val participant: List<String>) : CreateEventResult()

    data class UpdateEventType(val event: EventTypeResponse) : CreateEventResult()

    /**
     * Defaults to true, so UpdateFinish() with no argument sets the flag.
     */
    data class UpdateFinish(val finish: Boolean = true) : CreateEventResult()

    data class UpdateLoading(val loading: Boolean = true) : CreateEventResult()

    data class UpdateError(val error: String) : CreateEventResult()

    data class UpdateSelectedConduct(val conduct: String) : CreateEventResult()

    data class UpdateSelectedBranch(val branch: String) : CreateEventResult()
}
