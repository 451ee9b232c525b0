package com.welvotix.sequispro.android.aep.attendingList.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface AttendingUseCase {
    /**
     * Loads the attendee list for one event id.
     */
    SingleMap getListAttending(int eventId);
}
