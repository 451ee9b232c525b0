package com.welvotix.sequispro.android.customgraph

import androidx.annotation.StringRes
import com.welvotix.sequispro.android.R

// How a graph's points are read from the server: the cumulative series or the plain data points.
enum class CustomGraphDataPointType(val code: String, @StringRes val labelRes: Int) {
    CUMULATIVE("cumulative", R.string.custom_graph_cumulative),
    DataPoint("data_point", R.string.label_data_points),
}
