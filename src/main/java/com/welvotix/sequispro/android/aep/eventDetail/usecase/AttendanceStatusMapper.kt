/*
 * Second stage of the event detail load: fetches the agent's attendance status for the event and
 * merges it into the wrapper built earlier.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase

import com.welvotix.sequispro.android.aep.api.GetAttendanceStatusRequest

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class AttendanceStatusMapper(
	private val impl : GetEventDetailUseCaseImpl,
	private val agentCode : String,
	private val eventId: Int
): Function<EventDetailResponseWrapper, Single<EventDetailResponseWrapper>> {
	/**
	 * A failed status call still emits the incoming wrapper, which in getEventDetail keeps the
	 * empty strings set by EventTypesWrapper.
	 */
	override fun apply(t: EventDetailResponseWrapper): Single<EventDetailResponseWrapper> {
		return impl.service.getAttendanceStatus(
			GetAttendanceStatusRequest(
				agentCode,
				eventId
			)
		)
			.map(StatusWrapper(
				t
			)).onErrorReturn { t } // falls back to the wrapper without attendance status
	}

}
