package com.welvotix.sequispro.android.aep.listParticipant;

import io.reactivex.rxjava3.core.Single;

public interface GetListParticipantUseCase {
    /**
     * Takes the event id as a String, unlike the int event ids used by the other event use cases.
     */
    Single getListParticipant(String eventId);
}
