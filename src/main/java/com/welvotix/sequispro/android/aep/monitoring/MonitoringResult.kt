/*
 * Closed set of update outcomes for the monitoring screen, each carrying one payload that lines up
 * with a field of MonitoringState, so a `when` over it can be exhaustive without an else branch.
 */
package com.welvotix.sequispro.android.aep.monitoring

import com.welvotix.sequispro.android.aep.api.BranchResponse
import org.joda.time.DateTime

sealed class MonitoringResult {

    data class UpdateProductivity(val productivityState: ChartingData) : MonitoringResult()
    data class UpdatedataMonitoring(val monitoringState: ChartingData) : MonitoringResult()
    data class UpdateListBranch(val list: List<BranchResponse>) : MonitoringResult()
    data class UpdateSelectedBranch(val id: Int) : MonitoringResult()
    /**
     * Positional order interleaves month and year (start pair, then end pair), unlike
     * MonitoringState's field order, so positional calls must follow this order.
     */
    data class UpdateRange(val monthStart: Int, val yearStart: Int,val monthEnd : Int, val yearEnd: Int, val remoteConfigValue: DateTime) : MonitoringResult()
    data class UpdateError(val error: String) : MonitoringResult()
    /**
     * Loading defaults to true, so UpdateLoading() alone marks a load as started.
     */
    data class UpdateLoading(val loading: Boolean = true) : MonitoringResult()
}
