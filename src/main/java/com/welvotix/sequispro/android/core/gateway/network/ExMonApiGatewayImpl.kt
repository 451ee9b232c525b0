package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.ExMonApi
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadListAgentResponse
import com.welvotix.sequispro.android.core.server.contract.SpBranchResponse
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse
import com.welvotix.sequispro.android.core.server.contract.SpProductResponse
import com.welvotix.sequispro.android.core.server.contract.SpRegionResponse
import io.reactivex.rxjava3.core.Single

/**
 * Most members return the API's Single as is. Only getLastUpdated reshapes the response, and no
 * schedulers are applied here.
 */
class ExMonApiGatewayImpl (private val api: ExMonApi) : ExMonApiGateway {

    override fun getExMonTypes(): Single<List<GetFindLeadBranchesResponse>> = api.findLeadBranches

    /**
     * Emits only the timestamp string, which fails the Single when lastUpdated is missing.
     */
    override fun getExMonSummary(): Single<String> =
        api.getLastUpdated().map {
            LastUpdatedMapper.apply(it)
        }

    override fun getExMonByAgent(leadSource: String?): Single<List<GetFindLeadListAgentResponse>> {
        return api.getFindLeadListAgents(leadSource)
    }

    override fun getExMonByPeriod(
        periodFrom: String?,
        periodTo: String?
    ): Single<SpIndexResponse> {
        return api.getSpIndex(periodFrom, periodTo)
    }

    override fun getExMonDetails(
        periodOneId: String?,
        periodTwoId: String?
    ): Single<SpProductResponse> {
        return api.getSpProduct(periodOneId, periodTwoId)
    }

    /**
     * regionId is required, while both period IDs may be null.
     */
    override fun getExMonByRegion(
        periodOneId: String?,
        regionId: String,
        periodTwoId: String?
    ): Single<SpBranchResponse> {
        return api.getSpBranch(periodOneId, regionId, periodTwoId)
    }

    override fun getExMonTrend(
        periodFrom: String?,
        periodTo: String?
    ): Single<SpRegionResponse> {
        return api.getSpRegion(periodFrom, periodTo)
    }


}
