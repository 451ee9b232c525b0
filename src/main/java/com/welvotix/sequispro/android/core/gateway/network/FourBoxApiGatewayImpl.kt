package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.FourBoxApi
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailAgentListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailBranchListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailRegionListResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetGrowthResponse
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import io.reactivex.rxjava3.core.Single

/**
 * Every call forwards its arguments to FourBoxApi in the same order and returns its Single
 * untouched. Errors and threading come from the API layer.
 */
class FourBoxApiGatewayImpl (private val api: FourBoxApi) : FourBoxApiGateway {

    override fun getFourBoxTrend(
        periodId: String?
    ): Single<List<MonitoringGetBranchListResponse>> {
        return api.getMonitoringBranchList(periodId)
    }

    override fun getFourBoxByAgent(
        periodOneId: String?,
        periodTwoId: String?,
        productTypeId: String?
    ): Single<List<FourBoxGetIndexResponse>> {
        return api.getFourBoxIndex(periodOneId, periodTwoId, productTypeId)
    }

    /**
     * box is required for growth and for all detail lists. Period and product filters may be null.
     */
    override fun getFourBoxDetails(
        periodId: String?,
        box: String
    ): Single<List<FourBoxGetGrowthResponse>> {
        return api.getFourBoxGrowth(periodId, box)
    }

    /**
     * The region list filters by growthPerfId2, whereas the branch and agent lists filter by
     * region.
     */
    override fun getFourBoxSummary(
        periodId: String?,
        box: String,
        growthPerfId2: String?,
        productTypeId: String?
    ): Single<List<FourBoxGetDetailRegionListResponse>> {
        return api.getFourBoxDetailRegionList(periodId, box, growthPerfId2, productTypeId)
    }

    override fun getFourBoxByRegion(
        periodId: String?,
        box: String,
        region: String,
        productTypeId: String?
    ): Single<List<FourBoxGetDetailBranchListResponse>> {
        return api.getFourBoxDetailBranchList(periodId, box, region, productTypeId)
    }

    /**
     * Takes the same parameters as the branch list. Only the endpoint and response type differ.
     */
    override fun getFourBoxByPeriod(
        periodId: String?,
        box: String,
        region: String,
        productTypeId: String?
    ): Single<List<FourBoxGetDetailAgentListResponse>> {
        return api.getFourBoxDetailAgentList(periodId, box, region, productTypeId)
    }


}
