package com.welvotix.sequispro.android.eflk.myeflk;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;

public final class MyEFLKLoadFunction implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
    public final MyEFLKPresenterImpl presenter;
    public final String type;
    public final long userId;

    public MyEFLKLoadFunction(MyEFLKPresenterImpl presenter, String type, long userId) {
        this.presenter = presenter;
        this.type = type;
        this.userId = userId;
    }

    // Loads the given page for the stored type and user; errors are turned into a fallback value.
    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer page) {
        MyEFLKPresenterImpl presenter = this.presenter;
        // The search text and the status code go to the use case with the page; an error becomes the page's load
        // error.
        return presenter.getEflkUsecase().getEflkByPage(this.type, this.userId, page)
                .subscribeOn(presenter.getNetworkScheduler())
                .observeOn(presenter.getUiScheduler())
                .map(new MyEFLKMapper(presenter))
                .onErrorReturn(PagingSource.LoadResult.Error::new);
    }
}
