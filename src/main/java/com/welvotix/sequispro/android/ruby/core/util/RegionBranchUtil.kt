/*
 * Checks and labels a selection of regions and branches picked as notification destinations.
 */
package com.welvotix.sequispro.android.ruby.core.util

import com.welvotix.sequispro.android.ruby.core.entity.RegionListBranch

object RegionBranchUtil {

    /**
     * Returns true when something is selected but not exactly one region alone or exactly one
     * branch alone; for example one region plus one branch gives true, one region only gives
     * false, nothing gives false.
     */
    fun <R, B> hasValidSources(regions: List<R>, branches: List<B>): Boolean {
        val numberOfSources =
            (if (regions.isEmpty()) 0 else 1) +
            (if (branches.isEmpty()) 0 else 1)
        val otherSourcesWithRegion = regions.size != 1 || branches.isNotEmpty()
        val otherSourcesWithBranch = branches.size != 1 || regions.isNotEmpty()
        return numberOfSources != 0 &&
               otherSourcesWithRegion &&
               otherSourcesWithBranch
    }

    /**
     * Builds the destination label: the default text when nothing is chosen, the name itself for
     * exactly one region or one branch, and the multiple text otherwise.
     */
    fun resolveSourceLabel(
        regions: List<String>,
        branches: List<String>,
        getString: (Int) -> String
    ): String = when {
        regions.isEmpty() && branches.isEmpty() -> getString(R.string.fragment_notify_destination_text_view_value_default)
        regions.size == 1 && branches.isEmpty() -> regions.singleOrNull() ?: ""
        branches.size == 1 && regions.isEmpty() -> branches.singleOrNull() ?: ""
        else -> getString(R.string.fragment_notify_destination_text_view_value_multiple)
    }

    /**
     * Regions by name, and each region's branches by name.
     */
    fun sortListRegionListBranch(list: List<RegionListBranch>): List<RegionListBranch> =
        list.sortedBy { it.region.regionName }.map { it.copy(listBranch = it.listBranch.sortedBy { b -> b.branchName }) }
}
