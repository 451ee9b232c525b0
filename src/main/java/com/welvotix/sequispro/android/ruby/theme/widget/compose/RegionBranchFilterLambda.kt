/*
 * Serves three callbacks chosen by kind. Kind 0 narrows the region and branch list to a keyword
 * and writes the result into the view model's uiState. Kind 1 adds one item per filtered region,
 * and any other kind stores a picked date and reports it. first and second are untyped and cast
 * per kind, so the caller must pass the matching objects.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import R8.q
import W.b0_2
import com.welvotix.sequispro.android.ruby.core.entity.Branch
import com.welvotix.sequispro.android.ruby.core.entity.RegionListBranch
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState

class RegionBranchFilterLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : e9.c_2 {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val keyword = o as String
                // first is the Success snapshot the caller holds; comparing its keyword means an
                // unchanged keyword does no work.
                val currentData = (first as ViewModelNetworkState.Success<*>).data
                    as ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData
                if (keyword != currentData.keyword) {
                    // The list is rebuilt from the live uiState, not from the snapshot in first.
                    // Nothing happens unless that state is a Success.
                    val uiState = (second as ComposePickRegionBranchViewModel).uiState
                    val networkState =
                        (uiState.value as ComposePickRegionBranchViewModel.ComposePickRegionBranchState).networkState
                    val success = networkState as? ViewModelNetworkState.Success<*>
                    if (success != null) {
                        val current = uiState.value as ComposePickRegionBranchViewModel.ComposePickRegionBranchState
                        val listData = success.data as ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData
                        val allRegionBranches = listData.listAllRegionBranch as Iterable<RegionListBranch>
                        val filtered = ArrayList<RegionListBranch>()
                        // Each region keeps only the branches whose names m9.j.k0 accepts for the
                        // keyword, and regions keep their original order.
                        for (regionBranch in allRegionBranches) {
                            val branches = regionBranch.listBranch as Iterable<Branch>
                            val matchingBranches = ArrayList<Branch>()
                            for (branch in branches) {
                                if (m9.j.k0(branch.name, keyword, true)) {
                                    matchingBranches.add(branch)
                                }
                            }
                            // The narrowed region is a copy, and listAllRegionBranch keeps the
                            // full list. Each new keyword therefore filters the complete data, not
                            // the previous result.
                            var narrowed: RegionListBranch? = regionBranch.copy(listBranch = matchingBranches)
                            // A region stays when its own name matches, even without matching branches
                            if (narrowed!!.listBranch.isEmpty() && !m9.j.k0(narrowed.region.name, keyword, true)) {
                                narrowed = null
                            }
                            if (narrowed != null) {
                                filtered.add(narrowed)
                            }
                        }
                        // The filtered list and its keyword are stored together, so the next
                        // call's keyword check sees this keyword.
                        val data = listData.copy(filteredListRegionBranch = filtered, keyword = keyword)
                        val newSuccess = ViewModelNetworkState.Success(data)
                        // The new state copies current with only networkState replaced, so every
                        // other field carries over.
                        uiState.n(null, current.copy(networkState = newSuccess))
                    }
                }
                return q.a
            }
            1 -> {
                val scope = o as D.i_2
                val state = first as ViewModelNetworkState<*>
                // Kind 1 assumes first is a Success; any other state fails the cast.
                val filteredList = ((state as ViewModelNetworkState.Success<*>).data
                    as ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData).filteredListRegionBranch
                val size = filteredList.size
                val contentType =
                    `ComposePickRegionBranchDialogKt$ComposePickRegionBranchDialog$2$invoke$lambda$18$lambda$17$lambda$13$lambda$12$lambda$11$lambda$10$$inlined$items$default$3`(
                        filteredList
                    )
                val viewModel = second as ComposePickRegionBranchViewModel
                val itemContent =
                    `ComposePickRegionBranchDialogKt$ComposePickRegionBranchDialog$2$invoke$lambda$18$lambda$17$lambda$13$lambda$12$lambda$11$lambda$10$$inlined$items$default$4`(
                        filteredList,
                        state,
                        viewModel
                    )
                // Adds one item per filtered region. Each item's content receives the filtered
                // list, the state and the view model.
                scope.o(size, null, contentType, e0.a_2(-632812321, itemContent, true))
                return q.a
            }
            else -> {
                val date = o as SequisProDate
                val dateState = second as b0_2
                // The date is written, and first is called, only when it differs from the held
                // value. Picking the same date twice therefore reports it once.
                if ((dateState.value as SequisProDate?) != date) {
                    dateState.value = date
                    (first as e9.c_2).invoke(date)
                }
                return q.a
            }
        }
    }
}
