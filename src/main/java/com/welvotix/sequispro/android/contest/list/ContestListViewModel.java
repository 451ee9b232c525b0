/*
 * Abstract contract that accepts only Refresh intents and exposes list state; unlike
 * ContestListIndexViewModel, it does not extend ViewModel.
 */
package com.welvotix.sequispro.android.contest.list;

import io.reactivex.rxjava3.core.Observable;

abstract public class ContestListViewModel {
    public abstract void dispatch(ContestListIntent.Refresh refresh);

    public abstract Observable<ContestListState> listen();
}
