package com.welvotix.sequispro.android.eflk.myeflk;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import e9.c_2;

public final class MyEFLKLoadFunction implements c_2 {
    public final MyEFLKPresenterImpl presenter;
    public final String type;
    public final long userId;

    public MyEFLKLoadFunction(MyEFLKPresenterImpl presenter, String type, long userId) {
        this.presenter = presenter;
        this.type = type;
        this.userId = userId;
    }

    // Loads the given page for the stored type and user; errors are turned into a fallback value.
    @Override // e9.c_2
    public final Object invoke(Object it) {
        // The input must be a non-null Integer page. Null throws NullPointerException when
        // unboxed, and any other type throws ClassCastException.
        int page = (Integer) it;
        MyEFLKPresenterImpl presenter = this.presenter;
        SingleMap map = presenter.repository.getMyEflk(this.type, this.userId, page).g(presenter.ioScheduler).d(presenter.uiScheduler).c(new MyEFLKPresenterImpl$init$1$1<>(presenter));
        MyEFLKErrorReturnFunction errorReturn = new MyEFLKErrorReturnFunction();
        // The fallback comes from errorReturn. The null value argument is not used while a
        // function is supplied.
        return new SingleOnErrorReturn<>(map, errorReturn, null);
    }
}
