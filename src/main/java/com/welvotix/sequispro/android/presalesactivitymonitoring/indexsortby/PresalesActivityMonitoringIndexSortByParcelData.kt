/*
 * Pairs the selected sort type with a callback that receives a type.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

data class PresalesActivityMonitoringIndexSortByParcelData(
    val selectedType: PresalesActivityMonitoringIndexSortByType,
    val callback: (PresalesActivityMonitoringIndexSortByType) -> Unit
)
