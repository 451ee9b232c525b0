package com.welvotix.sequispro.android.aep.eventDetail

import com.welvotix.sequispro.android.aep.api.GetEventDetailResponse

data class EventDetailState(
	val loading : Boolean,
	val error : String,
	val listTypeEvent : List<Any>,
	val eventDetail : GetEventDetailResponse?,
	val agentCode : String,
	val statusAttended : String,
	val attendanceType : String,
	val showAbsenBerhasil : Boolean,
	val errorRed : String,
	val finish : Boolean
){
	/**
	 * False when eventDetail is null or its status is anything other than exactly "ongoing"
	 * (case-sensitive).
	 */
	val isOngoing : Boolean
	get(){
		return eventDetail?.status == "ongoing"
	}
}
