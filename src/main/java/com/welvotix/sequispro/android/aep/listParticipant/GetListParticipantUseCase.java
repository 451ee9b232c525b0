package com.welvotix.sequispro.android.aep.listParticipant;

import com.welvotix.sequispro.android.aep.api.ListAgentResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface GetListParticipantUseCase {
    /**
     * Takes the branch code whose agents are listed.
     */
    Single<List<ListAgentResponse>> getListParticipant(String branchCode);
}
