/*
 * Contract for a screen model: intents enter through dispatch, and states leave through the
 * Observable from listen.
 */
package com.welvotix.sequispro.android.newlead.summary;

import io.reactivex.rxjava3.core.Observable;

public interface NewLeadSummaryViewModel {
    void dispatch(NewLeadSummaryIntent intent);
    Observable<NewLeadSummaryState> listen();
}
