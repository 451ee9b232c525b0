/*
 * Last step of the detail load: copies the wrapper with status and attendance type from the
 * attendance response, leaving event types and detail unchanged.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase

import com.welvotix.sequispro.android.aep.api.GetAttendanceStatusRespose

import io.reactivex.rxjava3.functions.Function

class StatusWrapper(
	private val wrapper: EventDetailResponseWrapper
): Function<GetAttendanceStatusRespose,EventDetailResponseWrapper> {
	override fun apply(t: GetAttendanceStatusRespose): EventDetailResponseWrapper {
		return wrapper.copy(
			statusAttended = t.status,
			attendanceType = t.attendanceType
		)
	}
}
