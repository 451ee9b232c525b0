package com.welvotix.sequispro.android.newmain.newmonitor

import com.welvotix.sequispro.android.R

/**
 * Monitoring tab menu entries: the screen each opens, its label and icon, and its place in the
 * grid (lower priority first).
 */
enum class NewMonitorMenuItemType(
    private val activityName: String,
    val titleRes: Int,
    val iconRes: Int,
    val priority: Int,
) {
    PRODUCTION("ExMonIndexActivity", R.string.monitor_menu_production, R.drawable.ic_menu_monitor, 0),
    EVENT("AEPActivity", R.string.monitor_menu_event, R.drawable.ic_menu_monitor, 1),
    ACTIVITY("PresalesActivityMonitoringIndexActivity", R.string.monitor_menu_activity, R.drawable.ic_menu_monitor, 2),
    FOURBOXPLUS("FourBoxPlusIndexActivity", R.string.monitor_menu_fourboxplus, R.drawable.ic_menu_monitor, 3),
    SALES("SalesMonitoringIndexActivity", R.string.monitor_menu_sales, R.drawable.ic_menu_monitor, 4),
    ERECRUITMENT("ErecruitmentMonitoringIndexActivity", R.string.monitor_menu_erecruitment, R.drawable.ic_menu_monitor, 5),
    CUSTOM_GRAPH("customgraph.list.CustomGraphListActivity", R.string.monitor_menu_custom_graph, R.drawable.ic_menu_monitor, 6);

    /** The screen this entry opens, named below the app package and found by name. */
    val activityClass: Class<*> get() = Class.forName("com.welvotix.sequispro.android.$activityName")
}
