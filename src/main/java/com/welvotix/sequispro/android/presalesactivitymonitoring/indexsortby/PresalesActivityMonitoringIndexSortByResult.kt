/*
 * Results of intent processing; FinishInit carries the selected type into state building.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

sealed class PresalesActivityMonitoringIndexSortByResult {
    data class FinishInit(val selectedType: PresalesActivityMonitoringIndexSortByType): PresalesActivityMonitoringIndexSortByResult()
}
