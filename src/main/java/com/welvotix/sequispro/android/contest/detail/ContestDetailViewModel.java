/*
 * Abstract view model contract: callers send intents through dispatch and watch state through the
 * Observable returned by listen.
 */
package com.welvotix.sequispro.android.contest.detail;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

abstract public class ContestDetailViewModel extends ViewModel {
    public abstract void dispatch(ContestDetailIntent intent);

    public abstract Observable<ContestDetailState> listen();
}
