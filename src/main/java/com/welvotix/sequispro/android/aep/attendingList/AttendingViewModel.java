package com.welvotix.sequispro.android.aep.attendingList;

import androidx.lifecycle.h0_2;

import io.reactivex.rxjava3.core.Observable;

/**
 * Screens observe states and push intents, and subclasses supply both.
 */
public abstract class AttendingViewModel extends h0_2 {
    public abstract Observable observeState();

    public abstract void processIntent(AttendingIntent intent);
}
