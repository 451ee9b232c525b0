package com.welvotix.sequispro.android.aep.attendingList

/** An agent's attendance as the attendance list shows it; HIDDEN while the event is not finished. */
enum class AttendingStatus {
    ATTEND,
    ATTEND_ONLINE,
    ATTEND_OFFLINE,
    NOT_ATTEND,
    HIDDEN
}
