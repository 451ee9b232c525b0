/*
 * State flows out through listen, while dispatch accepts only the Reload intent, which makes
 * reloading the only action callers can request.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail;

import io.reactivex.rxjava3.core.Observable;

public interface ErecruitmentMonitoringSourceByDetailViewModel {

    Observable<ErecruitmentMonitoringSourceByDetailState> listen();

    void dispatch(ErecruitmentMonitoringSourceByDetailIntent.Reload loadIntent);
}
