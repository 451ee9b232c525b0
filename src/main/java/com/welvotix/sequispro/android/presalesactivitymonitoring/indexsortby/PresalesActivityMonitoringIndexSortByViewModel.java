/*
 * Takes only the Init sort-by intent through handleIntent and exposes its output stream through
 * listen.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.indexsortby;

import io.reactivex.rxjava3.core.Observable;

public interface PresalesActivityMonitoringIndexSortByViewModel {
    void handleIntent(PresalesActivityMonitoringIndexSortByIntent.Init intent);

    Observable listen();
}
