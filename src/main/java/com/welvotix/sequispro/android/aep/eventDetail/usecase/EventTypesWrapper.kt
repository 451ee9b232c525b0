/*
 * Builds the initial wrapper from a fetched event detail and the captured event types, with both
 * attendance strings empty; StatusWrapper replaces them when the status call succeeds.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase

import com.welvotix.sequispro.android.aep.api.GetEventDetailResponse

import io.reactivex.rxjava3.functions.Function

class EventTypesWrapper(
	private val eventTypes: List<Any>
): Function<GetEventDetailResponse, EventDetailResponseWrapper> {
	override fun apply(t: GetEventDetailResponse): EventDetailResponseWrapper {
		return EventDetailResponseWrapper(
			listTypeResponse = eventTypes,
			detail = t,
			statusAttended = "",
			attendanceType = ""
		)
	}
}
