/*
 * Turns every attend-event V2 response into the constant "attended"; no field of the response is
 * read.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase

import com.welvotix.sequispro.android.aep.api.AttendEventResponse

import io.reactivex.rxjava3.functions.Function

object AttendEventV2Mapper: Function<AttendEventResponse,  String> {
	override fun apply(t: AttendEventResponse): String {
		return "attended"
	}
}
