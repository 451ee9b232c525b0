package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.ExMonApi
import com.welvotix.sequispro.android.core.server.contract.FetchSpBranchResponse
import com.welvotix.sequispro.android.core.server.contract.FindLeadListAgentResponse
import com.welvotix.sequispro.android.core.server.contract.GetExMonTypeResponse
import com.welvotix.sequispro.android.core.server.contract.GetSpIndexResponse
import com.welvotix.sequispro.android.core.server.contract.GetSpProductResponse
import com.welvotix.sequispro.android.core.server.contract.GetSpRegionResponse
import io.reactivex.rxjava3.core.Single

/**
 * Most members return the API's Single as is. Only getLastUpdated reshapes the response, and no
 * schedulers are applied here.
 */
class ExMonApiGatewayImpl (private val api: ExMonApi) : ExMonApiGateway {

    override val findLeadBranch: Single<List<GetExMonTypeResponse>>
        get() = api.findLeadBranches

    /**
     * Emits only the timestamp string, which fails the Single when lastUpdated is missing.
     */
    override fun getLastUpdated(): Single<String> =
        api.getLastUpdated().map {
            LastUpdatedMapper.apply(it)
        }

    override fun getFindLeadListAgents(leadSource: String?): Single<List<FindLeadListAgentResponse>> {
        return api.getFindLeadListAgents(leadSource)
    }

    override fun getExMonByPeriod(
        periodFrom: String?,
        periodTo: String?
    ): Single<List<GetSpIndexResponse>> {
        return api.getSpIndex(periodFrom, periodTo)
    }

    override fun getExMonDetails(
        periodOneId: String?,
        periodTwoId: String?
    ): Single<List<GetSpProductResponse>> {
        return api.getSpProduct(periodOneId, periodTwoId)
    }

    /**
     * regionId is required, while both period IDs may be null.
     */
    override fun getExMonByRegion(
        periodOneId: String?,
        regionId: String,
        periodTwoId: String?
    ): Single<FetchSpBranchResponse> {
        return api.getSpBranch(periodOneId, regionId, periodTwoId)
    }

    override fun getExMonTrend(
        periodFrom: String?,
        periodTo: String?
    ): Single<List<GetSpRegionResponse>> {
        return api.getSpRegion(periodFrom, periodTo)
    }


}
