/*
 * Sends a create-event form state either as a new event or as an edit of the event with the given
 * id, emitting the server response once.
 */
package com.welvotix.sequispro.android.aep.createEvent;

import com.welvotix.sequispro.android.aep.api.CreateEventResponse;

import io.reactivex.rxjava3.core.Single;

public interface SubmitEventUseCase {
    Single<CreateEventResponse> edit(int eventId, CreateEventState state);

    Single<CreateEventResponse> submit(CreateEventState state);
}
