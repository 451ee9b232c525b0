/*
 * Fetches one branch's agent groups for the participant picker by passing the branch code to the
 * AEP service and returning its Single unchanged.
 */
package com.welvotix.sequispro.android.aep.listParticipant

import com.welvotix.sequispro.android.aep.api.AEPService
import com.welvotix.sequispro.android.aep.api.ListAgentResponse
import io.reactivex.rxjava3.core.Single

class GetListParticipantUseCaseImpl(
    private val aepService: AEPService
) : GetListParticipantUseCase {
    override fun getListParticipant(branchCode: String): Single<List<ListAgentResponse>> {
        return aepService.getListAgents(branchCode)
    }
}
