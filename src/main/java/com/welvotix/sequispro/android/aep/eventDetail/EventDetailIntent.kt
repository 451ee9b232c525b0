/*
 * Lists the actions sent into the event detail flow, each carrying the event id or message that
 * its handling needs.
 */
package com.welvotix.sequispro.android.aep.eventDetail

sealed class EventDetailIntent {
    data class init(val eventId: Int, val agentCode: String) : EventDetailIntent()
    data class Attend(val eventId: Int) : EventDetailIntent()
    data class AttendV2(val eventId: Int, val attendanceType: String) : EventDetailIntent()
    data class Delete(val eventId: Int) : EventDetailIntent()
    /**
     * Unlike init, this carries no agent code.
     */
    data class InitFromNotif(val eventId: Int): EventDetailIntent()
    data class ShowWarningRed(val message: String) : EventDetailIntent()
}
