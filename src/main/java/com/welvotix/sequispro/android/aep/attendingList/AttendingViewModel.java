/*
 * Abstract view model for the attending list: intents go in through sendIntent, and states come
 * out through listen.
 */
package com.welvotix.sequispro.android.aep.attendingList;

import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.core.Observable;

public abstract class AttendingViewModel extends ViewModel {
    public abstract Observable<AttendingListState> listen();

    public abstract void sendIntent(AttendingIntent intent);
}
