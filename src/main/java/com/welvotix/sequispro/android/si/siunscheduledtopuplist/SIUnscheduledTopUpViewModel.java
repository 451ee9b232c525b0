/*
 * Declares a view model that streams SIUnscheduledTopUpState lists via listen and receives
 * SIUnscheduledTopUpIntent actions via dispatch.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist;

import io.reactivex.rxjava3.core.Observable;

public interface SIUnscheduledTopUpViewModel {

    Observable<java.util.List<SIUnscheduledTopUpState>> listen();
    void dispatch(final SIUnscheduledTopUpIntent action);
}
