/*
 * Turns the zipped pair of the raw periods map and the region-branch list into one
 * FinishLoadPeriodRegionBranch result. The reducer later uses that result to pick the screen type
 * and the current period.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

import io.reactivex.rxjava3.functions.Function

internal object FinishLoadMapper : Function<Pair<Map<*, *>, List<MonitoringRegionBranch>>, PresalesActivityMonitoringIndexResult> {
    override fun apply(t: Pair<Map<*, *>, List<MonitoringRegionBranch>>): PresalesActivityMonitoringIndexResult {
        val listPeriod = t.first
        val listRegionBranch = t.second
        return PresalesActivityMonitoringIndexResult.FinishLoadPeriodRegionBranch(
            listPeriod = listPeriod,
            listRegionBranch = listRegionBranch,
        )
    }
}
