/*
 * Closed set of three inputs: a parameterless init, a period change, and a region-branch change
 * that carries the period alongside both branch lists.
 */
package com.welvotix.sequispro.android.fourboxplus.index

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch

import org.joda.time.DateTime

sealed class FourBoxPlusIndexIntent {

    object Init : FourBoxPlusIndexIntent()

    data class OnPeriodChange(
        val selectedPeriod: DateTime
    ) : FourBoxPlusIndexIntent()

    /**
     * Both branch lists are nullable, so a null list has to be handled apart from an empty one.
     */
    data class OnRegionBranchChange(
        val selectedPeriod: DateTime,
        val listAllRegionBranch: List<MonitoringRegionBranch>?,
        val listSelectedRegionBranch: List<MonitoringRegionBranch>?
    ) : FourBoxPlusIndexIntent()
}
