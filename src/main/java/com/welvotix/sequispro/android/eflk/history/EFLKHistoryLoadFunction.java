package com.welvotix.sequispro.android.eflk.history;

import com.welvotix.sequispro.android.ErrorReturnFunction;

import e9.c_2;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

public final class EFLKHistoryLoadFunction implements c_2 {
    public final EFLKHistoryPresenterImpl presenter;
    public final String type;

    public EFLKHistoryLoadFunction(EFLKHistoryPresenterImpl presenter, String type) {
        this.presenter = presenter;
        this.type = type;
    }

    // Loads the history for the stored type; errors are turned into a fallback value.
    @Override // e9.c_2
    public final Object invoke(Object it) {
        // The input is ignored. Each call builds a new Single for the stored type, and that Single
        // does nothing until it is subscribed.
        EFLKHistoryPresenterImpl presenter = this.presenter;
        SingleMap map = presenter.repository.getHistory(this.type).g(presenter.ioScheduler).d(presenter.uiScheduler).c(new EFLKHistoryPresenterImpl$init$1$1<>(presenter));
        ErrorReturnFunction errorReturn = new ErrorReturnFunction(16);
        // The fallback comes from errorReturn. The null value argument is not used while a
        // function is supplied.
        return new SingleOnErrorReturn<>(map, errorReturn, null);
    }
}
