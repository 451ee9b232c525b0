/*
 * Intents the sort screen accepts; Init carries the currently selected sort type.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby

sealed class PresalesActivityMonitoringIndexSortByIntent {
    data class Init(val selectedType: PresalesActivityMonitoringIndexSortByType): PresalesActivityMonitoringIndexSortByIntent()
}
