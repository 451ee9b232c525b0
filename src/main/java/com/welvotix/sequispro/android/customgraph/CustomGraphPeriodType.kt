package com.welvotix.sequispro.android.customgraph

import androidx.annotation.StringRes
import com.welvotix.sequispro.android.R

// Period type of a graph: a yearly graph has year lines (CustomGraphPeriodYear), a monthly one month lines.
enum class CustomGraphPeriodType(val code: String, @StringRes val labelRes: Int) {
    YEARLY("yearly", R.string.custom_graph_period_yearly),
    MONTHLY("monthly", R.string.custom_graph_period_monthly),
}
