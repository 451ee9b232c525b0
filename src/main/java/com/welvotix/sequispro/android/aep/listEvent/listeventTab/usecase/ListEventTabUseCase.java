/*
 * Declares the event-list queries, one per tab kind, each taking a page number and search text and
 * returning an untyped Single; getEventFilter emits a String.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface ListEventTabUseCase {

    Single<String> getEventFilter();
    Single getOnGoingMonitoringEvents(int page, String search);
    Single getFinishedEvents(int page, String search);
    Single getInProgressEvents(int page, String search);
    Single getUpcomingMonitoringEvents(int page, String search);
    Single getUpcomingEvents(int page, String search);
    Single getFinishedMonitoringEvents(int page, String search);
    Single getMyEvents(int page, String search);
}
