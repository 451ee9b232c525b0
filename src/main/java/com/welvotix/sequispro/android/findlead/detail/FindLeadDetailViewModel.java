/*
 * Android ViewModel base: screens dispatch intents in and observe a stream of single detail states
 * out.
 */
package com.welvotix.sequispro.android.findlead.detail;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class FindLeadDetailViewModel extends ViewModel {
    public abstract void dispatch(FindLeadDetailIntent findLeadDetailIntent);
    public abstract Observable<FindLeadDetailState> observeState();
}
