/*
 * Exposes the parent event-list screen's state as an Observable stream.
 */
package com.welvotix.sequispro.android.aep.listEvent;

import io.reactivex.rxjava3.core.Observable;

public interface ListEventParentViewModel {

    Observable<ListEventParentState> states();

}
