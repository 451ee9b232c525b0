/*
 * Exposes NewLeadDetailState through an RxJava Observable and takes NewLeadDetailIntent through
 * dispatch.
 */
package com.welvotix.sequispro.android.newlead.detail;

import io.reactivex.rxjava3.core.Observable;

public interface NewLeadDetailViewModel {

    Observable<NewLeadDetailState> listen();

    void dispatch(NewLeadDetailIntent intent);

}
