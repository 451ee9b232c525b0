/*
 * Work-form model contract: dispatch takes NewLeadWorkIntent values, and listen streams
 * NewLeadWorkState.
 */
package com.welvotix.sequispro.android.newlead.work;

import io.reactivex.rxjava3.core.Observable;

public interface NewLeadWorkViewModel {
    void dispatch(NewLeadWorkIntent intent);
    Observable<NewLeadWorkState> listen();
}
