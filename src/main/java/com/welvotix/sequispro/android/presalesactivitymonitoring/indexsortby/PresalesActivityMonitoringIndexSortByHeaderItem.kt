package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

/** One group of the sort-by sheet (ratio, policies in force, appointments) with its highest and lowest orders. */
data class PresalesActivityMonitoringIndexSortByHeaderItem(val title: String, val items: List<Item>) {
    data class Item(val type: PresalesActivityMonitoringIndexSortByType, val title: String, val selected: Boolean)
}
