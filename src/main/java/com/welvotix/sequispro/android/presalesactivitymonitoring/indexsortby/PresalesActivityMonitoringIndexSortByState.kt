/*
 * Sort option groups to display; the empty default seeds the state scan.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

data class PresalesActivityMonitoringIndexSortByState(
    val listHeaderItem: List<PresalesActivityMonitoringIndexSortByHeaderItem> = emptyList()
)
