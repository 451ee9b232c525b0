/*
 * Immutable snapshot of the monitoring screen: loading flag, error text, branch list and
 * selection, month/year range, remote-config date and both chart datasets.
 */
package com.welvotix.sequispro.android.aep.monitoring

import com.welvotix.sequispro.android.aep.api.BranchResponse
import org.joda.time.DateTime

/**
 * Every field has a default, so MonitoringState() is a starting state with no data loaded and no
 * range chosen.
 */
data class MonitoringState(
    val isLoading: Boolean = false,
    val error: String = "",
    val listBranch : List<BranchResponse>? = null,
    val selectedBranch : Int = 0,
    val monthStart: Int? = null,
    val monthEnd : Int? = null,
    val yearStart : Int? = null,
    val yearEnd : Int? = null,
    val currentRemoteConfig: DateTime? = null,
    val monitoringData : ChartingData? = null,
    val productivityData : ChartingData? = null,
)
