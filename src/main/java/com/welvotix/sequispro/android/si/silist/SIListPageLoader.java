package com.welvotix.sequispro.android.si.silist;

import com.welvotix.sequispro.android.core.entity.ProductType;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import kotlin.jvm.functions.Function1;

/**
 * Loads one page of the SI list for a fixed product type and query.
 */
public final class SIListPageLoader implements Function1 {

    public final SIListViewModelImpl viewModel;
    public final ProductType productType;
    public final String query;

    public SIListPageLoader(SIListViewModelImpl siListViewModelImpl_, ProductType productType_, String string_) {
        this.viewModel = siListViewModelImpl_;
        this.productType = productType_;
        this.query = string_;
    }

    @Override
    public final Object invoke(Object pageNumber) {
        // The page number arrives boxed and is narrowed to int, so any Number subtype is accepted.
        Single pageRequest = this.viewModel.getUseCase().getSIList(productType, ((Number) pageNumber).intValue(), query);

        // The network scheduler is applied before the main scheduler, and the page mapper comes
        // last.
        Single subscribeOn = pageRequest.g(this.viewModel.networkScheduler);
        Single completedTaskOn = subscribeOn.d(this.viewModel.mainScheduler);

        SIListViewModelImpl$generatePagingDataSource$1$1 pageMapper = SIListViewModelImpl$generatePagingDataSource$1$1.INSTANCE;
        SingleMap pagingResult = completedTaskOn.c(pageMapper);

        // Failures are turned into a value by SIListErrorMapper instead of reaching subscribers as
        // an error signal.
        return new SingleOnErrorReturn(pagingResult, new SIListErrorMapper(), (Object)null);
    }
}
