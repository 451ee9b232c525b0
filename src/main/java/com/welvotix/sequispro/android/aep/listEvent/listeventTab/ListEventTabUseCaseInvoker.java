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
                // page must be an Integer and search a String. A wrong type throws
                // ClassCastException, and a null page throws NullPointerException when it is
                // unboxed to the int parameter.
                Single eventsByType = this.viewModel.useCase.getFinishedEvents((Integer) page, (String) search);
                return eventsByType;
            case 1:
                Single eventsByMonth = this.viewModel.useCase.getUpcomingEvents((Integer) page, (String) search);
                return eventsByMonth;
            case 2:
                Single searchEvents = this.viewModel.useCase.getMyEvents((Integer) page, (String) search);
                return searchEvents;
            case 3:
                Single eventCount = this.viewModel.useCase.getOnGoingMonitoringEvents((Integer) page, (String) search);
                return eventCount;
            case 4:
                Single eventsByCategory = this.viewModel.useCase.getUpcomingMonitoringEvents((Integer) page, (String) search);
                return eventsByCategory;
            case 5:
                Single eventsPaged = this.viewModel.useCase.getFinishedMonitoringEvents((Integer) page, (String) search);
                return eventsPaged;
            default:
                Single eventsByBranch = this.viewModel.useCase.getInProgressEvents((Integer) page, (String) search);
                return eventsByBranch;
        }
    }
}
