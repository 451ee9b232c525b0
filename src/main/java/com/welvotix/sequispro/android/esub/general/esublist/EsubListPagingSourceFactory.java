package com.welvotix.sequispro.android.esub.general.esublist;

import com.welvotix.sequispro.android.core.entity.EsubStatusType;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

public final class EsubListPagingSourceFactory implements e9.c_2 {

    public final EsubListViewModelImpl viewModel;
    public final EsubStatusType statusType;
    public final String keyword;

    public EsubListPagingSourceFactory(EsubListViewModelImpl esubListViewModelImpl, EsubStatusType esubStatusType, String str) {
        this.viewModel = esubListViewModelImpl;
        this.statusType = esubStatusType;
        this.keyword = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer; it is unboxed here and passed as the paging
        // position.
        int intValue = (Integer) obj;
        EsubListViewModelImpl esubListViewModelImpl = this.viewModel;

        final EsubStatusType esubStatusType = this.statusType;

        // page size
        final int i = 20;
        // Each request asks for 20 items, runs on the network scheduler and delivers on the main
        // scheduler.
        SingleMap c = esubListViewModelImpl.esubUsecase.getEsubList(esubStatusType, intValue, this.keyword, i).g(esubListViewModelImpl.networkScheduler).d(esubListViewModelImpl.mainScheduler)
                .c(new EsubListViewModelImpl$generatePagingDataSource$1$1<>(esubListViewModelImpl, esubStatusType));

        EsubListErrorComposer esubListErrorComposer = new EsubListErrorComposer();

        // A failed load emits the composer's value instead of an error.
        return new SingleOnErrorReturn<>(c, esubListErrorComposer, null);
    }
}
