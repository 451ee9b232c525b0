/*
 * Abstract view model contract for the contest list index: intents go in through dispatch and
 * states come out through listen.
 */
package com.welvotix.sequispro.android.contest.list;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

abstract public class ContestListIndexViewModel extends ViewModel {
    public abstract void dispatch(ContestListIndexIntent contestListIndexIntent);

    public abstract Observable<ContestListIndexState> listen();
}
