/*
 * Closed set of outcomes in which period and region-branch changes each split into a Start result,
 * carrying the new selection, and a Finish result, carrying fetched responses, a last-updated time
 * and an agent; an init marker and a message-bearing error complete it.
 */
package com.welvotix.sequispro.android.fourboxplus.index

import com.welvotix.sequispro.android.fourboxplus.FourBoxPlusGetIndexResponse

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

import com.welvotix.sequispro.android.core.entity.Agent
import org.joda.time.DateTime

sealed class FourBoxPlusIndexResult {

    object FinishInit : FourBoxPlusIndexResult()

    data class StartOnPeriodChange(
        val selectedPeriod: DateTime
    ) : FourBoxPlusIndexResult()
    data class FinishOnPeriodChange(
        val listFourBoxPlusGetIndexResponse: List<FourBoxPlusGetIndexResponse>,
        val lastUpdated: DateTime,
        val agent: Agent,
        val listRegionBranch: List<MonitoringRegionBranch>?
    ) : FourBoxPlusIndexResult()

    data class StartOnRegionBranchChange(
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?
    ) : FourBoxPlusIndexResult()
    /**
     * Unlike FinishOnPeriodChange, this carries no region-branch list, so a region-branch change
     * leaves the branch options as they were.
     */
    data class FinishOnRegionBranchChange(
        val listFourBoxPlusGetIndexResponse: List<FourBoxPlusGetIndexResponse>,
        val lastUpdated: DateTime,
        val agent: Agent
    ) : FourBoxPlusIndexResult()

    data class Error(
        val message: String
    ) : FourBoxPlusIndexResult()
}
