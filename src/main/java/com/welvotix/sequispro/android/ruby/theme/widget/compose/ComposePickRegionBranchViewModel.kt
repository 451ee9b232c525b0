/*
 * Loads region and branch pairs through a fetch the caller supplies, groups them by region, and
 * publishes the picker state through a StateFlow. Each reload cancels the one before it, emits
 * Loading, and then emits either Error or Success. On success the incoming selection is widened:
 * picking a region picks all of its branches, and a region whose branches are all picked counts as
 * picked. areAllRegionsSelected then derives the all-selected flag.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.ruby.core.entity.Branch
import com.welvotix.sequispro.android.ruby.core.entity.Region
import com.welvotix.sequispro.android.ruby.core.entity.RegionListBranch
import com.welvotix.sequispro.android.ruby.core.util.RegionBranchUtil
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ComposePickRegionBranchViewModel : BaseViewModel() {

    /**
     * Starts with a null dataState, meaning no load has run yet. Only this module can write it,
     * while callers read the read-only state.
     */
    internal val mutableState = MutableStateFlow(ComposePickRegionBranchState(dataState = null))
    val state: StateFlow<ComposePickRegionBranchState> = mutableState

    /**
     * Holds the running load so that a later reload can cancel it.
     */
    private var reloadJob: Job? = null

    /**
     * Reloads the region branch list.
     * [fetchListRegionBranch] suspend function that gets the region branch data
     */
    fun reload(
        fetchListRegionBranch: suspend () -> GetListRegionBranchResult,
        listRegionSelected: List<Region>,
        listBranchSelected: List<Branch>
    ) {
        // Cancelling first keeps a slower, earlier fetch from overwriting the state of a newer
        // reload.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            // Replacing the whole state drops any list and selection loaded before, for as long as
            // the load runs.
            mutableState.value = ComposePickRegionBranchState(
                dataState = ViewModelNetworkState.Loading
            )

            when (val result = fetchListRegionBranch()) {
                is GetListRegionBranchResult.Error -> mutableState.value =
                    ComposePickRegionBranchState(
                        ViewModelNetworkState.Error(result.exception.extractErrorMessage())
                    )

                is GetListRegionBranchResult.Success -> {
                    // Groups pairs by region and appends each branch in input order. For example,
                    // pairs (A,a1),(B,b1),(A,a2) give A→[a1,a2] and B→[b1]. A repeated pair
                    // appends its branch again.
                    val groupedByRegion = HashMap<Region, List<Branch>>()
                    result.listRegionBranch.forEach { regionBranch ->
                        val currentListBranch = groupedByRegion[regionBranch.region] ?: emptyList()
                        groupedByRegion[regionBranch.region] = currentListBranch + regionBranch.branch
                    }
                    // HashMap iteration order is undefined, so the order of the regions comes from
                    // this sort.
                    val listRegionListBranch = RegionBranchUtil.sortListRegionListBranch(
                        groupedByRegion.entries.map { entry ->
                            RegionListBranch(
                                region = entry.key,
                                listBranch = entry.value
                            )
                        }
                    )

                    // Sets drop duplicates from the caller's selection and from the fill steps
                    // below, relying on the equality of Region and Branch.
                    val finalListRegionSelected = HashSet<Region>()
                    val finalListBranchSelected = HashSet<Branch>()

                    // select all if there is not region and branch selected
                    if (listRegionSelected.isEmpty() && listBranchSelected.isEmpty()) {
                        listRegionListBranch.forEach { regionListBranch ->
                            finalListRegionSelected.add(regionListBranch.region)
                            regionListBranch.listBranch.forEach { branch ->
                                finalListBranchSelected.add(branch)
                            }
                        }
                    } else {
                        // keep the given selection
                        finalListRegionSelected.addAll(listRegionSelected)
                        // Caller entries are kept even when they are not in the loaded list. The
                        // steps below only add and never remove.
                        finalListBranchSelected.addAll(listBranchSelected)
                    }

                    // region has been selected, select all its branch
                    finalListRegionSelected.forEach { region ->
                        finalListBranchSelected.addAll(listRegionListBranch.find {
                            // A selected region that is missing from the loaded list matches
                            // nothing and adds no branches.
                            it.region == region
                        }?.listBranch ?: emptyList())
                    }

                    // a region whose branches are all selected is selected as well
                    listRegionListBranch.forEach { regionListBranch ->
                        if (finalListBranchSelected.containsAll(regionListBranch.listBranch)) {
                            // Example: with A→[a1,a2] and B→[b1], a selected region A plus branch
                            // b1 yields branches a1, a2 and b1, and B joins the regions because
                            // its one branch is selected. A region with no branches always passes
                            // this check.
                            finalListRegionSelected.add(regionListBranch.region)
                        }
                    }

                    val finalListRegionListBranch = listRegionListBranch
                    // The filtered list starts as the full list because the keyword starts empty.
                    val finalFilteredListRegionListBranch = listRegionListBranch
                    val finalListRegionSelected2 = finalListRegionSelected.toList()
                    val finalListBranchSelected2 = finalListBranchSelected.toList()
                    // isAllSelected is computed from the same filtered list and final selection
                    // that this state carries.
                    mutableState.value = ComposePickRegionBranchState(
                        dataState = ViewModelNetworkState.Success(
                            data = ComposePickRegionBranchState.ListData(
                                listAllRegionBranch = finalListRegionListBranch,
                                filteredListRegionBranch = finalFilteredListRegionListBranch,
                                selectedRegion = finalListRegionSelected2,
                                selectedBranch = finalListBranchSelected2,
                                keyword = "",
                                isAllSelected = areAllRegionsSelected(
                                    listRegionListBranch = finalFilteredListRegionListBranch,
                                    listRegionSelected = finalListRegionSelected2,
                                    listBranchSelected = finalListBranchSelected2
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    data class ComposePickRegionBranchState(
        val dataState: ViewModelNetworkState<ListData?>?
    ) {

        /**
         * Holds the loaded list, the list shown after filtering, the current selection and the
         * all-selected flag. reload fills both lists with the same value and an empty keyword.
         */
        data class ListData(
            val listAllRegionBranch: List<RegionListBranch>,
            val filteredListRegionBranch: List<RegionListBranch>,
            val selectedRegion: List<Region>,
            val selectedBranch: List<Branch>,
            val keyword: String,
            val isAllSelected: Boolean
        )
    }

    companion object {
        internal fun areAllRegionsSelected(
            listRegionListBranch: List<RegionListBranch>,
            listRegionSelected: List<Region>,
            listBranchSelected: List<Branch>
        ): Boolean {
            // True when every region of the given list is among the selected regions, and true for
            // an empty list. The result depends only on the regions.
            return listRegionSelected.containsAll(listRegionListBranch.map { it.region })
        }
    }
}
