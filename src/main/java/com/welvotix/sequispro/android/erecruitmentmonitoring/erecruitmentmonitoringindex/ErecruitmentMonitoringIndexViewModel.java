/*
 * State for the monitoring index flows out through listen as an Observable, and intents flow in
 * through dispatch.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex;

import io.reactivex.rxjava3.core.Observable;

public interface ErecruitmentMonitoringIndexViewModel {

    Observable<ErecruitmentMonitoringIndexState> listen();

    void dispatch(ErecruitmentMonitoringIndexIntent intent);
}
