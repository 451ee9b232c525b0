/*
 * Pairs the periods map and the region-branch list emitted together by Single.zip, so
 * FinishLoadMapper receives both as one value.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

import io.reactivex.rxjava3.functions.BiFunction

internal object ZipPeriodsAndBranches : BiFunction<Map<*, *>, List<MonitoringRegionBranch>, Pair<Map<*, *>, List<MonitoringRegionBranch>>> {
    override fun apply(
        allPeriodsJo: Map<*, *>,
        monitoringRegionBranch: List<MonitoringRegionBranch>,
    ) = Pair(allPeriodsJo, monitoringRegionBranch)
}
