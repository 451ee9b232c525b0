package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.R

/**
 * The main screen's tabs, in pager and navigation bar order. Each holds its bar icon (plain and
 * selected) and its label.
 */
enum class NewMainNavigationItemType(val icon: Int, val selectedIcon: Int, val label: Int) {
    Home(R.drawable.ic_nav_home, R.drawable.ic_nav_home_selected, R.string.nav_home),
    Sales(R.drawable.ic_nav_sales, R.drawable.ic_nav_sales_selected, R.string.nav_sales),
    Monitoring(R.drawable.ic_nav_monitoring, R.drawable.ic_nav_monitoring_selected, R.string.nav_monitoring),
    Team(R.drawable.ic_nav_team, R.drawable.ic_nav_team_selected, R.string.nav_team),
}
