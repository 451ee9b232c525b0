package com.welvotix.sequispro.android.customgraph

import androidx.annotation.StringRes
import com.welvotix.sequispro.android.R

// Line periods of a yearly graph, counted back from the current year.
enum class CustomGraphPeriodYear(val code: String, @StringRes val labelRes: Int) {
    ThisYear("this_year", R.string.custom_graph_this_year),
    LastYear("last_year", R.string.custom_graph_last_year),
    YearAgo("two_years_ago", R.string.custom_graph_two_years_ago),
}
