/*
 * Exposes one event-list tab's state as an Observable stream.
 */
package com.welvotix.sequispro.android.aep.listEvent.listeventTab;

import io.reactivex.rxjava3.core.Observable;

public interface ListEventTabViewModel {

    Observable<ListeventTabState> listen();

}
