package com.welvotix.sequispro.android.newmain.newhome

/**
 * The home sections whose "see all" link opens a full list.
 */
enum class NewHomeItems {
    Notification,
    ProductionMonitoring,
    Contest,
}
