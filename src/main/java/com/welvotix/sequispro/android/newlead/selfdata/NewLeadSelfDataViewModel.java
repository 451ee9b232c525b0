/*
 * Exposes NewLeadSelfDataState through an RxJava Observable and takes NewLeadSelfDataIntent
 * through dispatch.
 */
package com.welvotix.sequispro.android.newlead.selfdata;

import io.reactivex.rxjava3.core.Observable;

public interface NewLeadSelfDataViewModel {

    Observable<NewLeadSelfDataState> listen();

    void dispatch(NewLeadSelfDataIntent intent);

}
