package com.welvotix.sequispro.android.aep.listEvent.listeventTab;

import com.welvotix.sequispro.android.aep.api.ListEventResponse;

import kotlin.jvm.functions.Function2;

import io.reactivex.rxjava3.core.Single;

public final class ListEventTabUseCaseInvoker implements Function2<Integer, String, Single<ListEventResponse>> {
    public final int index;
    public final ListEventTabViewModelImpl viewModel;

    public ListEventTabUseCaseInvoker(ListEventTabViewModelImpl listEventTabViewModelImpl, int index) {
        this.index = index;
        this.viewModel = listEventTabViewModelImpl;
    }

    @Override
    public final Single<ListEventResponse> invoke(Integer page, String search) {
        // index picks the use-case call once per instance. Any value outside 0 to 5 falls through
        // to getInProgressEvents rather than failing.
        switch (this.index) {
            case 0:
                // A null page throws NullPointerException when it is unboxed to the int parameter.
                return this.viewModel.useCase.getFinishedEvents(page, search);
            case 1:
                return this.viewModel.useCase.getUpcomingEvents(page, search);
            case 2:
                return this.viewModel.useCase.getMyEvents(page, search);
            case 3:
                return this.viewModel.useCase.getOnGoingMonitoringEvents(page, search);
            case 4:
                return this.viewModel.useCase.getUpcomingMonitoringEvents(page, search);
            case 5:
                return this.viewModel.useCase.getFinishedMonitoringEvents(page, search);
            default:
                return this.viewModel.useCase.getInProgressEvents(page, search);
        }
    }
}
