package com.welvotix.sequispro.android.aep.createEvent;

import io.reactivex.rxjava3.core.Single;

public interface SubmitEventUseCase {
    /**
     * Edit needs the existing event id, while submit takes none.
     */
    Single submitEdit(int eventId, CreateEventState state);

    Single submit(CreateEventState state);
}
