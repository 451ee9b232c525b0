/*
 * Builds one page load for the e-sub list. Given a page number, it asks the view model's e-sub use
 * case for that page, filtered by the captured status and keyword. The request runs on the network
 * scheduler, and the response is mapped into a paging load result on the main scheduler. Any
 * failure becomes an error result instead of failing the Single.
 */
package com.welvotix.sequispro.android.esub.general.esublist;

import com.welvotix.sequispro.android.core.entity.EsubStatusType;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.functions.Function1;

public final class EsubListPagingSourceFactory implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {

    public final EsubListViewModelImpl viewModel;
    public final EsubStatusType statusType;
    public final String keyword;

    public EsubListPagingSourceFactory(EsubListViewModelImpl esubListViewModelImpl, EsubStatusType esubStatusType, String keyword) {
        this.viewModel = esubListViewModelImpl;
        this.statusType = esubStatusType;
        this.keyword = keyword;
    }

    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer page) {
        int intValue = page;
        EsubListViewModelImpl esubListViewModelImpl = this.viewModel;

        final EsubStatusType esubStatusType = this.statusType;

        // page size
        final int pageSize = 20;
        // Example: invoke(2) requests page 2 with 20 items of the captured status and keyword. The
        // mapper comes after observeOn, so it runs on the main scheduler.
        Single load = esubListViewModelImpl.getEsubUsecase().getEsubList(esubStatusType, intValue, this.keyword, pageSize).subscribeOn(esubListViewModelImpl.getNetworkScheduler()).observeOn(esubListViewModelImpl.getMainScheduler())
                .map((Function) new PagingDataSourceMapper(esubListViewModelImpl, esubStatusType));


        return load.onErrorReturn(error -> new PagingSource.LoadResult.Error<>((Throwable) error));
    }
}
