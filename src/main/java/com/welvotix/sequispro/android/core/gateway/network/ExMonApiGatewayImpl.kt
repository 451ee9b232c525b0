/*
 * Adapts ExMonApi to the gateway interface. Most calls return the API's Single unchanged, with the
 * period, date type and branch filters passed straight through. The exception is the last-updated
 * value, which is unwrapped from its response object into a bare string. The find-lead branches
 * come from an API property rather than a method call.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.ExMonApi
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadListAgentResponse
import com.welvotix.sequispro.android.core.server.contract.SpBranchResponse
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse
import com.welvotix.sequispro.android.core.server.contract.SpProductResponse
import com.welvotix.sequispro.android.core.server.contract.SpRegionResponse
import io.reactivex.rxjava3.core.Single

class ExMonApiGatewayImpl (private val api: ExMonApi) : ExMonApiGateway {

    /**
     * Reads the Single from the findLeadBranches property, so no call arguments are involved.
     */
    override fun getFindLeadBranches(): Single<List<GetFindLeadBranchesResponse>> = api.findLeadBranches

    /**
     * LastUpdatedMapper throws when lastUpdated is null. Because the throw happens inside map, the
     * Single ends with an error.
     */
    override fun getLastUpdated(): Single<String> =
        api.getLastUpdated().map {
            LastUpdatedMapper.apply(it)
        }

    /**
     * A null branchCode is forwarded as it is.
     */
    override fun getFindLeadListAgents(branchCode: String?): Single<List<GetFindLeadListAgentResponse>> {
        return api.getFindLeadListAgents(branchCode)
    }

    override fun getSpIndex(
        period: String?,
        dateType: String?
    ): Single<SpIndexResponse> {
        // The period and dateType nulls are forwarded without checks, as in the sibling Sp calls.
        return api.getSpIndex(period, dateType)
    }

    override fun getSpProduct(
        period: String?,
        dateType: String?
    ): Single<SpProductResponse> {
        return api.getSpProduct(period, dateType)
    }

    /**
     * regionId is required, while period and dateType may be null.
     */
    override fun getSpBranch(
        period: String?,
        regionId: String,
        dateType: String?
    ): Single<SpBranchResponse> {
        return api.getSpBranch(period, regionId, dateType)
    }

    override fun getSpRegion(
        period: String?,
        dateType: String?
    ): Single<SpRegionResponse> {
        return api.getSpRegion(period, dateType)
    }


}
