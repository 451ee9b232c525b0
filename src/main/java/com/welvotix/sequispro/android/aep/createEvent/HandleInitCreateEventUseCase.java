/*
 * Provides the initial data for the create-event form as one Update result.
 */
package com.welvotix.sequispro.android.aep.createEvent;

import io.reactivex.rxjava3.core.Single;

public interface HandleInitCreateEventUseCase {
    Single<CreateEventResult.Update> getInitData();
}
