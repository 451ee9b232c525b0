/*
 * Declares a view model that streams SIRiderListState lists and receives SIRiderListIntent actions
 * through dispatch.
 */
package com.welvotix.sequispro.android.si.siriderlist;

import io.reactivex.rxjava3.core.Observable;

public interface SIRiderListViewModel {

    Observable<java.util.List<SIRiderListState>> listen();
    void dispatch(final SIRiderListIntent action);
}
