/*
 * Takes agent-screen intents through handleIntent and exposes its output stream through listen.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index;

import io.reactivex.rxjava3.core.Observable;

public interface PresalesActivityMonitoringAgentViewModel {
    void handleIntent(PresalesActivityMonitoringAgentIntent intent);

    Observable listen();
}
