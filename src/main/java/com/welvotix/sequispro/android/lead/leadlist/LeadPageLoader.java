/*
 * Adapts the lead use case into a paging loader. Given a page number, it fetches that page for a
 * fixed keyword through the view model's use case. It then turns the response, or any failure,
 * into a paging load result.
 */
package com.welvotix.sequispro.android.lead.leadlist;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;

public final class LeadPageLoader implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
    public final LeadListViewModelImpl viewModel;
    public final String keyword;
    public LeadPageLoader(LeadListViewModelImpl viewModel, String keyword)
    {
        this.viewModel = viewModel;
        this.keyword = keyword;
    }

    // Loads one page of leads for the keyword; a failed load becomes a load error (LeadListInitComposer).
    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer page)
    {
        // Auto-unboxing: a null page throws NullPointerException here, before any request starts.
        int pageNum = page;
        LeadListViewModelImpl viewModel = this.viewModel;
        // The request runs on the network scheduler and its result is delivered on the main
        // scheduler, so the mapping and error conversion below run there too.
        return viewModel.getLeadUsecase().getLeadList(pageNum, keyword).subscribeOn(viewModel.getNetworkScheduler()).observeOn(viewModel.getMainScheduler())
                .map(response -> (PagingSource.LoadResult<Integer, Object>) (PagingSource.LoadResult) new PagingDataSourceMapper(viewModel).apply(response))
                .onErrorReturn(error -> viewModel.getInitComposer().apply(error));
    }
}
