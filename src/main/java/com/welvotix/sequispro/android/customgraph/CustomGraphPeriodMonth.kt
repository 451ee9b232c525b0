package com.welvotix.sequispro.android.customgraph

import androidx.annotation.StringRes
import com.welvotix.sequispro.android.R

// Line periods of a monthly graph, counted back from the current month.
enum class CustomGraphPeriodMonth(val code: String, @StringRes val labelRes: Int) {
    ThisMonth("this_month", R.string.custom_graph_this_month),
    MonthAgo("last_month", R.string.custom_graph_last_month),
    TwoMonthGo("two_months_ago", R.string.custom_graph_two_months_ago),
    LastYear("same_month_last_year", R.string.custom_graph_same_month_last_year),
}
