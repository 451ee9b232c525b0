package com.welvotix.sequispro.android.eflk.history;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;

public final class EFLKHistoryLoadFunction implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
    public final EFLKHistoryPresenterImpl presenter;
    public final String type;

    public EFLKHistoryLoadFunction(EFLKHistoryPresenterImpl presenter, String type) {
        this.presenter = presenter;
        this.type = type;
    }

    // Loads the history for the stored type; errors are turned into a fallback value.
    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer it) {
        // The input is ignored. Each call builds a new Single for the stored type, and that Single
        // does nothing until it is subscribed.
        EFLKHistoryPresenterImpl presenter = this.presenter;
        // An error becomes the page's load error.
        return presenter.getUsecase().getEflkHistory(this.type).subscribeOn(presenter.getNetworkScheduler())
                .observeOn(presenter.getUiScheduler()).map(new EFLKHistoryMapper(presenter)).onErrorReturn(PagingSource.LoadResult.Error::new);
    }
}
