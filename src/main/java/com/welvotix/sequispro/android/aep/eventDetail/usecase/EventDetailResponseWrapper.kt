/*
 * Combined result of the detail load: event types, event detail, attendance status and attendance
 * type.
 */
package com.welvotix.sequispro.android.aep.eventDetail.usecase

import com.welvotix.sequispro.android.aep.api.GetEventDetailResponse

data class EventDetailResponseWrapper(
	val listTypeResponse : List<Any>,
	val detail : GetEventDetailResponse,
	val statusAttended : String,
	val attendanceType : String
)
