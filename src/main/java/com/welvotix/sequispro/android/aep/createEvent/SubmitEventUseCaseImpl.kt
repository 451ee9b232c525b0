/*
 * Builds a request body from a filled-in form state and sends it to the service, either as a new
 * event or as an update to an existing event id. Both paths build the request in the same way. The
 * start and end date and hour pairs are parsed, moved to UTC and rendered as ISO strings. Missing
 * text fields become empty strings, so the request always carries non-null values for them. The
 * service's Single is returned unchanged.
 */
package com.welvotix.sequispro.android.aep.createEvent

import io.reactivex.rxjava3.core.Single

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.api.CreateEventRequest
import com.welvotix.sequispro.android.aep.api.CreateEventResponse
import com.welvotix.sequispro.android.aep.util.DateParserLogic

import org.joda.time.DateTimeZone

class SubmitEventUseCaseImpl(private val aepService: AEPService) : SubmitEventUseCase {

    override fun submit(state: CreateEventState): Single<CreateEventResponse> {
        // When parsing gives null, the end time is sent as an empty string instead of failing.
        // Joda's toString on a UTC DateTime gives an ISO value, so a local 09:30 at +07:00 becomes
        // 02:30 with a Z suffix.
        val end =
            DateParserLogic.parseDateTime(state.endDate, state.endHour?.first, state.endHour?.second)
                ?.withZone(DateTimeZone.UTC)
                ?.toString()
                ?: ""

        // Same conversion as the end time, applied to the start fields.
        val start =
            DateParserLogic.parseDateTime(
                state.startDate, state.startHour?.first, state.startHour?.second
            )
                ?.withZone(DateTimeZone.UTC)
                ?.toString()
                ?: ""

        // The event type code falls back to 0 when no type is selected. Participants are joined
        // with Kotlin's default ", " separator, so an empty list gives an empty string.
        val parameter =
            CreateEventRequest(
                code = state.selectedEventType?.id ?: 0,
                participant = state.listParticipant.joinToString(),
                eventDescription = state.description,
                endTime = end,
                location = state.location ?: "",
                startTime = start,
                title = state.eventTitle ?: "",
                branchCode = state.selectedBranchId ?: "",
                conductor = state.selectedConductType ?: ""
            )

        return aepService.createAEP(parameter)
    }

    /**
     * The conversion and request building repeat submit step for step; only the service call
     * differs, since it takes the existing event id.
     */
    override fun edit(id: Int, state: CreateEventState): Single<CreateEventResponse> {
        val end =
            DateParserLogic.parseDateTime(state.endDate, state.endHour?.first, state.endHour?.second)
                ?.withZone(DateTimeZone.UTC)
                ?.toString()
                ?: ""

        val start =
            DateParserLogic.parseDateTime(
                state.startDate, state.startHour?.first, state.startHour?.second
            )
                ?.withZone(DateTimeZone.UTC)
                ?.toString()
                ?: ""

        val parameter =
            CreateEventRequest(
                code = state.selectedEventType?.id ?: 0,
                participant = state.listParticipant.joinToString(),
                eventDescription = state.description,
                endTime = end,
                location = state.location ?: "",
                startTime = start,
                title = state.eventTitle ?: "",
                branchCode = state.selectedBranchId ?: "",
                conductor = state.selectedConductType ?: ""
            )

        return aepService.editAEP(id, parameter)
    }
}
