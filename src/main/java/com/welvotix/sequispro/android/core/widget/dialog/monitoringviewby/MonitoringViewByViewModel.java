/*
 * Interface pairing a stream of MonitoringViewByState lists from listen with dispatchIntent, which
 * accepts MonitoringViewByIntent values.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby;

import io.reactivex.rxjava3.core.Observable;

public interface MonitoringViewByViewModel {
    Observable<java.util.List<MonitoringViewByState>> listen();

    void dispatchIntent(MonitoringViewByIntent monitoringViewByIntent);
}
