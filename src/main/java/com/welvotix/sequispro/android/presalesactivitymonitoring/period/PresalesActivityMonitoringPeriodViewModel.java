/*
 * Takes period-dialog intents through handleIntent and exposes its output stream through listen.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.period;

import io.reactivex.rxjava3.core.Observable;

public interface PresalesActivityMonitoringPeriodViewModel {
    void handleIntent(PresalesActivityMonitoringPeriodIntent intent);

    Observable listen();
}
