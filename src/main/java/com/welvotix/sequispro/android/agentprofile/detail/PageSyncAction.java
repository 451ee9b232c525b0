/*
 * Tab-click callback for the agent profile detail pager. When the chosen page index differs from
 * pagerState.j(), it logs a screen view for that page's tab type. It then launches a coroutine in
 * the given scope that moves the pager to the index. A click on the page that is already current
 * does nothing.
 */
package com.welvotix.sequispro.android.agentprofile.detail;

import R8.Unit;

import S8.n_2;

import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import e9.Function0;

import app.delay.E_2;

import u9.e_2;

public final class PageSyncAction implements Function0 {
    public final int pageIndex;
    public final G.d_2 pagerState;
    public final ViewModelNetworkState networkState;
    public final e_2 coroutineScope;
    public final TrackerUsecase trackerUsecase;

    public PageSyncAction(int i, G.d_2 pagerState, ViewModelNetworkState viewModelNetworkState, e_2 coroutineScope, TrackerUsecase trackerUsecase) {
        this.pageIndex = i;
        this.pagerState = pagerState;
        this.networkState = viewModelNetworkState;
        this.coroutineScope = coroutineScope;
        this.trackerUsecase = trackerUsecase;
    }

    // Tracks the selected tab and scrolls the pager to it when it is not current.
    @Override
    public final Object invoke() {
        if (this.pageIndex != this.pagerState.j()) {
            // The network state must be a Success holding MainData at this point, or the cast
            // throws ClassCastException.
            AgentProfileDetailState.MainData.Page page = (AgentProfileDetailState.MainData.Page) n_2.t0(this.pageIndex, ((AgentProfileDetailState.MainData) ((ViewModelNetworkState.Success) this.networkState).data).pages);
            // A null page skips only the tracking; the coroutine below is still launched.
            if (page != null) {
                AgentProfileDetailScreenKt.trackScreenView(page.tabType, this.trackerUsecase);
            }
            E_2.w(this.coroutineScope, null, null, new AgentProfileDetailScreenKt$AgentProfileDetailScreen$2$2$1$2$4$1$1$1$2(this.pagerState, this.pageIndex, null), 3);
        }
        return Unit.INSTANCE;
    }
}
