/*
 * First chained step: given the already fetched event types, requests the event's detail and packs
 * both into a wrapper via EventTypesWrapper.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class EventTypesMapper(
	private val impl : GetEventDetailUseCaseImpl,
	private val eventId: Int
): Function<List<Any>, Single<EventDetailResponseWrapper>> {
	override fun apply(types: List<Any>): Single<EventDetailResponseWrapper> {
		return impl.service.getEventDetail(eventId).map(EventTypesWrapper(
			types
		))
	}
}
