package com.welvotix.sequispro.android.aep.listEvent

import com.welvotix.sequispro.android.aep.listEvent.listeventTab.ListEventTabIntent
import io.reactivex.rxjava3.functions.Function
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

// Serves both as the tab's refresh callback and as the branch list fallback on error.
class ListEventFallbackHandler(val target: Any): SwipeRefreshLayout.OnRefreshListener, Function<Throwable, List<BranchDataWrapper>> {

    /**
     * As a refresh callback, target must be a ListEventTabFragment. It stops the spinner, then
     * reloads for the current branch.
     */
    override fun onRefresh() {
        (target as ListEventTabFragment).binding!!.swipeRefresh.isRefreshing = false
        target.viewModel.intentRelay.accept(ListEventTabIntent.Init(target.branchCode))
    }

    /**
     * As a fallback, target must be a ListEventUseCaseImpl. The error is dropped.
     */
    override fun apply(t: Throwable): List<BranchDataWrapper> {
        return listOf((target as ListEventUseCaseImpl).allBranch)
    }
}
