package com.welvotix.sequispro.android.newmain.newmonitor

import com.welvotix.sequispro.android.AEPActivity
import com.welvotix.sequispro.android.CustomGraphListActivity
import com.welvotix.sequispro.android.ErecruitmentMonitoringIndexActivity
import com.welvotix.sequispro.android.ExMonIndexActivity
import com.welvotix.sequispro.android.FourBoxPlusIndexActivity
import com.welvotix.sequispro.android.PresalesActivityMonitoringIndexActivity
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.SalesMonitoringIndexActivity

/**
 * Monitoring tab menu entries: the screen each opens, its label and icon, and its place in the
 * grid (lower priority first).
 */
enum class NewMonitorMenuItemType(
    val activityClass: Class<*>,
    val titleRes: Int,
    val iconRes: Int,
    val priority: Int,
) {
    PRODUCTION(ExMonIndexActivity::class.java, R.string.monitor_menu_production, R.drawable.ic_menu_monitor, 0),
    EVENT(AEPActivity::class.java, R.string.monitor_menu_event, R.drawable.ic_menu_monitor, 1),
    ACTIVITY(PresalesActivityMonitoringIndexActivity::class.java, R.string.monitor_menu_activity, R.drawable.ic_menu_monitor, 2),
    FOURBOXPLUS(FourBoxPlusIndexActivity::class.java, R.string.monitor_menu_fourboxplus, R.drawable.ic_menu_monitor, 3),
    SALES(SalesMonitoringIndexActivity::class.java, R.string.monitor_menu_sales, R.drawable.ic_menu_monitor, 4),
    ERECRUITMENT(ErecruitmentMonitoringIndexActivity::class.java, R.string.monitor_menu_erecruitment, R.drawable.ic_menu_monitor, 5),
    CUSTOM_GRAPH(CustomGraphListActivity::class.java, R.string.monitor_menu_custom_graph, R.drawable.ic_menu_monitor, 6),
}
