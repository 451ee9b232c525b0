/*
 * Takes screen intents through dispatch and exposes the resulting state as an observable stream.
 */
package com.welvotix.sequispro.android.salesmonitoring.index;

import io.reactivex.rxjava3.core.Observable;

public interface SalesMonitoringIndexViewModel {
    void dispatch(SalesMonitoringIndexIntent salesMonitoringIndexIntent);

    Observable<SalesMonitoringIndexState> listen();
}
