package com.welvotix.sequispro.android.aep.eventDetail

/**
 * init carries the agent code with the id. InitFromNotif carries only the id.
 */
sealed class EventDetailIntent {
    data class init(val id: Int, val agentCode: String) : EventDetailIntent()
    data class Attend(val id: Int) : EventDetailIntent()
    data class AttendV2(val id: Int, val attendanceType: String) : EventDetailIntent()
    data class Delete(val id: Int) : EventDetailIntent()
    data class InitFromNotif(val id: Int): EventDetailIntent()
    data class ShowWarningRed(val message: String) : EventDetailIntent()
}
