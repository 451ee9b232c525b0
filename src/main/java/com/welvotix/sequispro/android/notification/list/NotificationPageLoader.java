package com.welvotix.sequispro.android.notification.list;

import com.welvotix.sequispro.android.ErrorReturnFunction;

import functions.Function1;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

/**
 * Turns a page number into a Single for that page of query results. Errors become a fallback value
 * instead of failing.
 */
public final class NotificationPageLoader implements Function1 {
    public final NotificationListPresenterImpl presenter;
    public final String query;

    public NotificationPageLoader(NotificationListPresenterImpl presenter, String query) {
        this.presenter = presenter;
        this.query = query;
    }

    @Override
    public final Object invoke(Object pageArg) {
        // Unboxing throws NullPointerException if the page argument is null.
        int page = (Integer) pageArg;
        // The fetch runs on networkScheduler. observeOn comes before map, so the mapping runs on
        // mainScheduler.
        NotificationListPresenterImpl presenter = this.presenter;
        // loads one page of 20 notifications
        SingleMap map = presenter.notificationUsecase.fetchPage(page, 20, this.query).subscribeOn(presenter.networkScheduler).observeOn(presenter.mainScheduler).map(new NotificationListPresenterImpl$init$1$1<>(presenter));
        ErrorReturnFunction errorReturnFunction = new ErrorReturnFunction(25);
        // Errors are replaced by errorReturnFunction's value, so this Single does not signal
        // onError.
        return new SingleOnErrorReturn<>(map, errorReturnFunction, null);
    }
}
