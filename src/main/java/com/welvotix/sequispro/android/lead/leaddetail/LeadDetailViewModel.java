/*
 * Lead detail view model: dispatch takes intents, and listen streams lists of detail states.
 */
package com.welvotix.sequispro.android.lead.leaddetail;

import io.reactivex.rxjava3.core.Observable;

public interface LeadDetailViewModel {
    Observable<java.util.List<LeadDetailState>> listen();
    void dispatch(LeadDetailIntent intent);
}
