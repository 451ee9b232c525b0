package com.welvotix.sequispro.android.aep.createEvent;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

public interface HandleInitCreateEventUseCase {
    /**
     * Produces the initial create-event load as a single result.
     */
    SingleFlatMap handleInit();
}
