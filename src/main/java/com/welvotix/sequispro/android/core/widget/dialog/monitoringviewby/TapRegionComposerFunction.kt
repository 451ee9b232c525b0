/*
 * Toggles a whole region in the selected list carried by a TapRegion intent, then sorts the result
 * and rebuilds the dialog rows via buildState.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByState.SetSelectedRegionBranch
import io.reactivex.rxjava3.functions.Function

internal class TapRegionComposerFunction(
    private val viewModel: MonitoringViewByViewModelImpl,
) : Function<MonitoringViewByIntent, List<MonitoringViewByState>> {
    override fun apply(intent: MonitoringViewByIntent): List<MonitoringViewByState> = with(viewModel) {
        with(intent as MonitoringViewByIntent.TapRegion) {
            // Both lookups match by regionId, and two null ids count as equal.
            val regionBranch = listAllRegionBranch.find {
                it.region?.regionId == regionId
            }
            val selectedRegionBranch = listSelectedRegionBranch.find {
                it.region?.regionId == regionId
            }

            val newListSelectedRegionBranch = listSelectedRegionBranch.toMutableList()

            when {
                // Unselect region branch
                selectedRegionBranch != null -> {
                    // Removes every entry with this id, duplicates included. A fully selected
                    // region stays removed, while a partial one is then replaced by its complete
                    // entry from the full list.
                    newListSelectedRegionBranch.removeAll {
                        it.region?.regionId == regionId
                    }
                    // A partially selected region gets fully selected instead
                    if (!MonitoringUtil.isRegionBranchSelected(selectedRegionBranch, listAllRegionBranch) &&
                        regionBranch != null
                    ) {
                        newListSelectedRegionBranch.add(regionBranch)
                    }
                }
                // Select region branch
                regionBranch != null -> {
                    // An unselected region is added as its full entry; an id found in neither list
                    // leaves the selection unchanged, but the states are still emitted.
                    newListSelectedRegionBranch.add(regionBranch)
                }
            }

            val sortedList = MonitoringUtil.sortListRegionBranch(newListSelectedRegionBranch)

            // Passing an empty row list makes buildState recompute every selection flag from
            // sortedList.
            listOf(SetSelectedRegionBranch(sortedList)) +
                    buildState(
                        keyword = keyword,
                        listAllRegionBranch = listAllRegionBranch,
                        listSelectedRegionBranch = sortedList,
                        listAllMonitoringViewByRegionViewParam = emptyList(),
                    )
        }
    }
}
