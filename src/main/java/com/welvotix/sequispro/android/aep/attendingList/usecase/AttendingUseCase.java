/*
 * Loads the agents attending the event with the given id, emitting the list once.
 */
package com.welvotix.sequispro.android.aep.attendingList.usecase;

import com.welvotix.sequispro.android.aep.api.AttendingAgent;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface AttendingUseCase {
    Single<List<AttendingAgent>> getListAttending(int eventId);
}
