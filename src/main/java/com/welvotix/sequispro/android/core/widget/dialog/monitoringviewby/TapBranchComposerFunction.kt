/*
 * Toggles one branch, identified by its code, in the selected list carried by a TapBranch intent.
 * A branch already present is removed, and its region entry is dropped once it is empty; otherwise
 * the branch is copied from the full list into its region's entry, which is created if needed. The
 * sorted result goes out as SetSelectedRegionBranch, followed by a full buildState rebuild.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import com.welvotix.sequispro.android.core.entity.MonitoringRegionBranch
import com.welvotix.sequispro.android.core.util.MonitoringUtil
import com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby.MonitoringViewByState.SetSelectedRegionBranch
import io.reactivex.rxjava3.functions.Function

internal class TapBranchComposerFunction(
    private val viewModel: MonitoringViewByViewModelImpl,
) : Function<MonitoringViewByIntent, List<MonitoringViewByState>> {
    override fun apply(intent: MonitoringViewByIntent): List<MonitoringViewByState> = with(viewModel) {
        with(intent as MonitoringViewByIntent.TapBranch) {
            // Selected means the code appears in any selected entry, not only in the region the
            // branch belongs to.
            val isSelected = listSelectedRegionBranch.any { regionBranch ->
                regionBranch.listBranch?.any { branch ->
                    branch.branchCode == branchCode
                } == true
            }

            // Edits go to a copy, so the intent's own list is left as it was.
            val newListSelectedRegionBranch = listSelectedRegionBranch.toMutableList()

            when {
                // Unselect branch
                isSelected -> {
                    // Only the first entry holding the code loses it. Example: with R1 holding A
                    // and B, tapping A leaves R1 with B, and tapping B then removes R1.
                    val indexRegion = newListSelectedRegionBranch.indexOfFirst { regionBranch ->
                        regionBranch.listBranch?.any { branch ->
                            branch.branchCode == branchCode
                        } == true
                    }

                    if (indexRegion >= 0) {
                        val newRegionBranch = newListSelectedRegionBranch[indexRegion].copy(
                            listBranch = newListSelectedRegionBranch[indexRegion].listBranch
                                ?.filter { branch ->
                                    branch.branchCode != branchCode
                                },
                        )

                        newListSelectedRegionBranch[indexRegion] = newRegionBranch

                        // This keeps the tapped branch's region from remaining as an entry with no
                        // branches.
                        if (newListSelectedRegionBranch[indexRegion].listBranch.isNullOrEmpty()) {
                            newListSelectedRegionBranch.removeAt(indexRegion)
                        }
                    }
                }
                // Select branch
                else -> {
                    // Find the region that contains the selected branch (from all)
                    val regionBranch = listAllRegionBranch.find { allRegion ->
                        allRegion.listBranch?.any {
                            // The first region in the full list whose branches include the code
                            // supplies both the region and the branch object; an unknown code
                            // changes nothing.
                            it.branchCode == branchCode
                        } == true
                    }

                    if (regionBranch != null) {
                        // Regions match by regionId, and two null ids count as equal; this index
                        // from the original list is valid for the copy because nothing is removed
                        // on this path.
                        val indexSelectedRegion = listSelectedRegionBranch.indexOfFirst { selectedRegion ->
                            selectedRegion.region?.regionId == regionBranch.region?.regionId
                        }

                        // Find the branch from all
                        val branch = regionBranch.listBranch?.find { it.branchCode == branchCode }
                        if (branch != null) {
                            // Update existing selected region
                            if (indexSelectedRegion >= 0) {
                                // Appends the branch after that region's already selected
                                // branches.
                                val newRegionBranch = newListSelectedRegionBranch[indexSelectedRegion].copy(
                                    listBranch = newListSelectedRegionBranch[indexSelectedRegion].listBranch.orEmpty()
                                            + branch,
                                )

                                newListSelectedRegionBranch[indexSelectedRegion] = newRegionBranch
                            }
                            // Add new region to selected
                            else {
                                newListSelectedRegionBranch.add(
                                    MonitoringRegionBranch(
                                        region = regionBranch.region,
                                        listBranch = listOf(branch),
                                    ),
                                )
                            }
                        }
                    }
                }
            }

            val sortedList = MonitoringUtil.sortListRegionBranch(newListSelectedRegionBranch)

            // An empty row list forces buildState to rebuild the rows, so their selection flags
            // follow sortedList, and it also makes buildState emit SetAllViewParam.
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
