/*
 * Models the three screen states: loading, showing a nullable list of untyped regions, or an error
 * that offers retry.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

sealed class PresalesActivityMonitoringIndexDataState {
    object Loading : PresalesActivityMonitoringIndexDataState()
    data class ShowData(val activityMonitoringRegions: List<Any?>?) : PresalesActivityMonitoringIndexDataState()
    object ErrorRetry : PresalesActivityMonitoringIndexDataState()
}
