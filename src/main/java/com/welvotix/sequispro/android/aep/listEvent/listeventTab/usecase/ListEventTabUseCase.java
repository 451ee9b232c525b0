package com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface ListEventTabUseCase {

    Single<String> getEventFilter();
    Single getEventCount(int typeId, String branchCode);
    Single getEventsByType(int agencyType, String branchCode);
    Single getEventsByBranch(int agencyType, String branchCode);
    Single getEventsByCategory(int categoryId, String branchCode);
    Single getEventsByMonth(int month, String branchCode);
    Single getEventsPaged(int byEventType, String branchCode);
    Single searchEvents(int eventId, String branchCode);
}
