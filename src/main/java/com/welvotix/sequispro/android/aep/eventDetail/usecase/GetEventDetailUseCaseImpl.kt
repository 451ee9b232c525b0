/*
 * Wraps AEPService calls for the event detail screen, mapping each Single to a simple result:
 * attendance text, delete flag or a combined detail wrapper.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.api.AttendEventV2Request

import io.reactivex.rxjava3.core.Single

class GetEventDetailUseCaseImpl(
	val service: AEPService
): GetEventDetailUseCase {

	override fun attendEventV2(eventId: Int, action: String): Single<String> =
		service.attendEventV2(eventId, AttendEventV2Request(action)).map (
			AttendEventV2Mapper
		)

	override fun attendEvent(eventId: Int): Single<String> = service.attendEvent(eventId).map(
		AttendEventMapper
	)

	/**
	 * Runs three calls in order: types, detail, attendance status; only a failed status call is
	 * absorbed, while earlier failures error the Single.
	 */
	override fun getEventDetail(eventId: Int, agentCode:String): Single<EventDetailResponseWrapper> =
		service.getEventTypes()
			.flatMap(EventTypesMapper(this, eventId))
			.flatMap(AttendanceStatusMapper(this, agentCode, eventId))

	override fun deleteEvent(eventId: Int): Single<Boolean> =
		service.deleteEvent(eventId).map(
			DeleteEventMapper
		)


}
