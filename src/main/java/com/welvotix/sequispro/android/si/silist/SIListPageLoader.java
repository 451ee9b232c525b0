/*
 * Loads one page of the SI list for a fixed product type and query, and turns the use case's reply
 * into a PagingSource load result. The loader reads the use case and both schedulers from the view
 * model on every call, so it needs the view model rather than copies of them.
 */
package com.welvotix.sequispro.android.si.silist;

import androidx.paging.PagingSource;

import com.welvotix.sequispro.android.core.entity.ProductType;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import kotlin.jvm.functions.Function1;

public final class SIListPageLoader implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {

    public final SIListViewModelImpl viewModel;
    public final ProductType productType;
    public final String query;

    public SIListPageLoader(SIListViewModelImpl siListViewModelImpl_, ProductType productType_, String string_) {
        this.viewModel = siListViewModelImpl_;
        this.productType = productType_;
        this.query = string_;
    }

    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer pageNumber) {
        // The Integer page key is unboxed through Number, so a null key throws here before any
        // request is built.
        Single pageRequest = this.viewModel.getUseCase().getSIList(productType, ((Number) pageNumber).intValue(), query);

        Single subscribeOn = pageRequest.subscribeOn(this.viewModel.getNetworkScheduler());
        // observeOn comes after subscribeOn, so the request runs on the network scheduler and the
        // later map step runs on the main scheduler.
        Single completedTaskOn = subscribeOn.observeOn(this.viewModel.getMainScheduler());

        GeneratePagingDataSourceFunction pageMapper = GeneratePagingDataSourceFunction.INSTANCE;
        Single pagingResult = completedTaskOn.map(pageMapper);

        // An error from the request or from the mapping is replaced by the value SIListErrorMapper
        // builds from it, so the pager gets a result instead of an error signal; the null is the
        // fallback used only when no mapper function is given.
        return new SingleOnErrorReturn(pagingResult, new SIListErrorMapper(), (Object)null);
    }
}
