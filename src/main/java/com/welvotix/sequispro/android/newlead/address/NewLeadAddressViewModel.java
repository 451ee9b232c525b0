/*
 * Exposes NewLeadAddressState through an RxJava Observable and takes NewLeadAddressIntent through
 * dispatch.
 */
package com.welvotix.sequispro.android.newlead.address;

import io.reactivex.rxjava3.core.Observable;

public interface NewLeadAddressViewModel {

    Observable<NewLeadAddressState> listen();

    void dispatch(NewLeadAddressIntent intent);

}
