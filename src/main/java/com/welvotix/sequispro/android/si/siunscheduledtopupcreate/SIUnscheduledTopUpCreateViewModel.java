/*
 * Declares a view model that streams SIUnscheduledTopUpCreateState lists from listen and takes
 * SIUnscheduledTopUpCreateIntent values through dispatch.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopupcreate;

import io.reactivex.rxjava3.core.Observable;

public interface SIUnscheduledTopUpCreateViewModel {

    Observable<java.util.List<SIUnscheduledTopUpCreateState>> listen();
    void dispatch(final SIUnscheduledTopUpCreateIntent intent);
}
