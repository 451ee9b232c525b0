/*
 * Connects the lead use case to the general API gateway. Each operation forwards its arguments
 * unchanged to one gateway call and returns the resulting Single or Completable, so getting,
 * creating, listing, updating and deleting leads add no mapping or error handling here.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.PaginationInfo
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.server.contract.CreateUpdateLeadResponse
import com.welvotix.sequispro.android.core.server.contract.GetLeadListResponse
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class LeadUsecaseImpl(
    private val gateway: GeneralApiGateway
) : LeadUsecase {
    override fun getLead(id: Long): Single<LeadContract> = gateway.getLeadById(id)
    /**
     * A null contract is passed to the gateway as is.
     */
    override fun createLead(contract: LeadContract?): Single<CreateUpdateLeadResponse> = gateway.saveLead(contract)
    /**
     * The page number and keyword reach the gateway as given, and the rows come back paired with
     * their pagination info.
     */
    override fun getLeadList(page: Int, keyword: String): Single<Pair<List<GetLeadListResponse>, PaginationInfo>> = gateway.getAgentLeads(page, keyword)
    override fun updateLead(id: Long, leadContract: LeadContract): Single<CreateUpdateLeadResponse> = gateway.updateLead(id, leadContract)
    /**
     * Deleting goes through the gateway's deleteAgentLead call.
     */
    override fun deleteLead(id: Long): Completable = gateway.deleteAgentLead(id)
}
