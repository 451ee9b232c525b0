/*
 * Implements FindLeadUsecase by passing each call straight to one of two injected gateways, so
 * results and errors come from the gateway unchanged. Lead detail, taking, rejecting, reassigning,
 * counting and the lead lists go through the general gateway. Branch and agent lookups go through
 * the other gateway. No state is kept between calls.
 */
package com.welvotix.sequispro.android.findlead.usecase

import com.welvotix.sequispro.android.core.gateway.network.ExMonApiGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.server.contract.AssignFindLeadToOtherAgentRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class FindLeadUsecaseImpl(
    private val generalApiGateway: GeneralApiGateway,
    private val exMonApiGateway: ExMonApiGateway,
) : FindLeadUsecase {

    override fun getLeadDetail(id: Long) = generalApiGateway.getAvailableLeadDetail(id)

    /**
     * Forwards the id to the gateway's takeLead.
     */
    override fun deleteLead(id: Long) = generalApiGateway.takeLead(id)

    override fun updateLeadStatus(id: Long, reason: String) = generalApiGateway.rejectTakenLead(id, reason)

    override fun getAllLeads() = generalApiGateway.getTakenLeadRequests()

    override fun getAssignedLeads() = exMonApiGateway.getFindLeadBranches()

    override fun searchLeads(query: String) = exMonApiGateway.getFindLeadListAgents(query)

    override fun getLeadCount() = generalApiGateway.getTakenLeadCount()

    override fun getStreamLeads() = generalApiGateway.getAvailableLeads()

    /**
     * The agent code and reason go in the request body, and the id is passed separately.
     */
    override fun assignLead(id: Long, agentCode: String, reason: String) = generalApiGateway.reassignLead(
        id,
        AssignFindLeadToOtherAgentRequest(
            reason = reason,
            agentCode = agentCode,
        ),
    )

    /**
     * Forwards the id and text to markTakenLeadAvailable.
     */
    override fun addLeadRemark(id: Long, reason: String) = generalApiGateway.markTakenLeadAvailable(id, reason)
}
