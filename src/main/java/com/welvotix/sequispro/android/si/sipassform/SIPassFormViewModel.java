/*
 * Declares a view model that streams SIPassFormState lists through listen and accepts
 * SIPassFormIntent actions through dispatch.
 */
package com.welvotix.sequispro.android.si.sipassform;

import io.reactivex.rxjava3.core.Observable;

public interface SIPassFormViewModel {

    Observable<java.util.List<SIPassFormState>> listen();
    void dispatch(final SIPassFormIntent action);
}
