package com.welvotix.sequispro.android.aep.listParticipant;

import com.welvotix.sequispro.android.aep.api.ListAgentResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface GetListParticipantUseCase {
    /**
     * Takes the event id as a String, unlike the int event ids used by the other event use cases.
     */
    Single<List<ListAgentResponse>> getListParticipant(String eventId);
}
