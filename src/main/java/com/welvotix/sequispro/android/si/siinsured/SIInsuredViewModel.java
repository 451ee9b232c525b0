/*
 * Declares a view model that streams SIInsuredState lists, accepts SIInsuredIntent actions, and
 * answers isAllowed for a given position.
 */
package com.welvotix.sequispro.android.si.siinsured;

import io.reactivex.rxjava3.core.Observable;

public interface SIInsuredViewModel {

    Observable<java.util.List<SIInsuredState>> listen();
    boolean isAllowed(int position);
    void dispatch(final SIInsuredIntent action);
}
