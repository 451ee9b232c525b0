package com.welvotix.sequispro.android.lead.leadlist;

import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

/**
 * Maps a page number to that page's load. The keyword is fixed when the loader is built, so a
 * different search needs a new loader.
 */
public final class LeadPageLoader implements Function1 {
    public final LeadListViewModelImpl viewModel;
    public final String keyword;
    public LeadPageLoader(LeadListViewModelImpl viewModel, String keyword)
    {
        this.viewModel = viewModel;
        this.keyword = keyword;
    }

    // Loads one page of leads for the keyword; a failed load falls back to LeadPageErrorFallback.
    @Override
    public final Object invoke(Object page)
    {
        // The argument must be a boxed Integer; any other type throws ClassCastException.
        int pageNum = (int) page;
        LeadListViewModelImpl viewModel = this.viewModel;
        // Results are mapped through the view model before the error fallback wraps them.
        SingleMap map = viewModel.leadListUseCase.getLeads(pageNum, keyword).g(viewModel.ioScheduler).d(viewModel.mainScheduler)
                .map(new LeadListViewModelImpl$generatePagingDataSource$1$1<>(viewModel));
        LeadPageErrorFallback fallback = new LeadPageErrorFallback();
        return new SingleOnErrorReturn<>(map, fallback, null);
    }
}
