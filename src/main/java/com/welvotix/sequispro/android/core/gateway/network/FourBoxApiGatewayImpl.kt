/*
 * Forwards four-box monitoring queries to FourBoxApi and returns its Single results without
 * mapping, so every list type comes straight from the API contract. The period is optional in each
 * call. Box is required for growth and for every detail list, and a region is required for branch
 * and agent detail. Filter strings are passed through unchanged.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.FourBoxApi
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailAgentListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailBranchListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailRegionListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetGrowthResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import io.reactivex.rxjava3.core.Single

class FourBoxApiGatewayImpl (private val api: FourBoxApi) : FourBoxApiGateway {

    /**
     * Returns the branch list directly, unlike the e-recruitment gateway, which unwraps its list
     * through BranchListMapper.
     */
    override fun getMonitoringBranchList(
        period: String?
    ): Single<List<MonitoringGetBranchListResponse>> {
        return api.getMonitoringBranchList(period)
    }

    override fun getFourBoxIndex(
        period: String?,
        regionIds: String?,
        branchCodes: String?
    ): Single<List<FourBoxGetIndexResponse>> {
        // Both regionIds and branchCodes may be null and are forwarded unchanged.
        return api.getFourBoxIndex(period, regionIds, branchCodes)
    }

    override fun getFourBoxGrowth(
        period: String?,
        box: String
    ): Single<List<FourBoxGetGrowthResponse>> {
        // Box must be non-null, while the period may be null.
        return api.getFourBoxGrowth(period, box)
    }

    /**
     * The region list filters by regionIds, whereas the branch and agent lists filter by
     * region.
     */
    override fun getFourBoxDetailRegionList(
        period: String?,
        box: String,
        regionIds: String?,
        branchCodes: String?
    ): Single<List<FourBoxGetDetailRegionListResponse>> {
        return api.getFourBoxDetailRegionList(period, box, regionIds, branchCodes)
    }

    override fun getFourBoxDetailBranchList(
        period: String?,
        box: String,
        region: String,
        branchCodes: String?
    ): Single<List<FourBoxGetDetailBranchListResponse>> {
        // Region is required here, while branchCodes may be null.
        return api.getFourBoxDetailBranchList(period, box, region, branchCodes)
    }

    override fun getFourBoxDetailAgentList(
        period: String?,
        box: String,
        region: String,
        branchCode: String?
    ): Single<List<FourBoxGetDetailAgentListResponse>> {
        // This call takes a single branchCode rather than the branchCodes list string used by the
        // other calls.
        return api.getFourBoxDetailAgentList(period, box, region, branchCode)
    }


}
