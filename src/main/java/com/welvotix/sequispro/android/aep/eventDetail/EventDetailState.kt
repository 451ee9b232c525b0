/*
 * Immutable snapshot of the event detail screen, combining loading and error flags, fetched
 * detail, attendance fields and finish flag.
 */
package com.welvotix.sequispro.android.aep.eventDetail

import com.welvotix.sequispro.android.aep.api.GetEventDetailResponse

data class EventDetailState(
	val loading : Boolean,
	val error : String,
	val listTypeEvent : List<com.welvotix.sequispro.android.aep.api.EventTypeResponse>,
	val eventDetail : GetEventDetailResponse?,
	val agentCode : String,
	val statusAttended : String,
	val attendanceType : String,
	val showAbsenBerhasil : Boolean,
	val errorRed : String,
	val finish : Boolean
){
	/**
	 * False when eventDetail is null; the comparison is exact and case-sensitive.
	 */
	fun isOngoing(): Boolean {
		return eventDetail?.status == "ongoing"
	}
}
