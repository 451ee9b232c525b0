/*
 * Create-event view model: intents go in through dispatch, and states come out through listen.
 */
package com.welvotix.sequispro.android.aep.createEvent;

import io.reactivex.rxjava3.core.Observable;

public interface CreateEventViewModel {

    void dispatch(CreateEventIntent intent);

    Observable<CreateEventState> listen();
}
