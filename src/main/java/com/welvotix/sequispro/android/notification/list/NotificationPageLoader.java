package com.welvotix.sequispro.android.notification.list;

import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;

/**
 * Turns a page number into a Single for that page of query results. Errors become a load error
 * instead of failing.
 */
public final class NotificationPageLoader implements Function1<Integer, Single<PagingSource.LoadResult<Integer, Object>>> {
    public final NotificationListPresenterImpl presenter;
    public final String query;

    public NotificationPageLoader(NotificationListPresenterImpl presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public final Single<PagingSource.LoadResult<Integer, Object>> invoke(Integer page) {
        // The fetch runs on networkScheduler. observeOn comes before map, so the mapping runs on
        // mainScheduler.
        NotificationListPresenterImpl presenter = this.presenter;
        // loads one page of 20 notifications
        return presenter.getNotificationUsecase().getNotificationPage(page, 20, this.query)
                .subscribeOn(presenter.getNetworkScheduler())
                .observeOn(presenter.getMainScheduler())
                .map(presenter::toLoadResult)
                .onErrorReturn(PagingSource.LoadResult.Error::new);
    }
}
