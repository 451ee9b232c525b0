package com.welvotix.sequispro.android.aep.listEvent

/**
 * The event list's tabs: each names the type its page loads (ListEventTabFragment's KEY_TYPE values) and its
 * tab label; the monitoring tabs are labelled by their names.
 */
enum class TABList(@JvmField val v_type: String, val title: String) {
    MY_EVENTS("my_events", "Event Saya"),
    ON_GOING("on_going", "Berlangsung"),
    UPCOMING("upcoming", "Akan Datang"),
    FINISHED("finished", "Selesai"),
    ON_GOING_MONITORING("on_going_monitoring", "Berlangsung"),
    UPCOMING_MONITORING("upcoming_monitoring", "Akan Datang"),
    FINISHED_MONITORING("finished_monitoring", "Selesai"),
}
