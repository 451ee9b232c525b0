package com.welvotix.sequispro.android.aep.eventDetail.usecase;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface GetEventDetailUseCase {
    SingleMap getEventDetail(int eventId, String branchCode);

    SingleMap attendEvent(int eventId);

    /**
     * The flatMap result means a second Single is started from the first one's value. An error
     * from either one ends the chain.
     */
    SingleFlatMap updateEventDetail(int eventId, String file);

    SingleMap deleteEvent(int eventId);
}
