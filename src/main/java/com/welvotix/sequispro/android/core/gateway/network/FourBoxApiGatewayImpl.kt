package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.FourBoxApi
import com.welvotix.sequispro.android.core.server.contract.BaseDataResponse
import com.welvotix.sequispro.android.core.server.contract.GetFourBoxDetailAgentListResponse
import com.welvotix.sequispro.android.core.server.contract.GetFourBoxDetailBranchListResponse
import com.welvotix.sequispro.android.core.server.contract.GetFourBoxDetailRegionListResponse
import com.welvotix.sequispro.android.core.server.contract.GetFourBoxGrowthResponse
import com.welvotix.sequispro.android.core.server.contract.GetFourBoxIndexResponse
import com.welvotix.sequispro.android.core.server.contract.GetMonitoringBranchListResponse
import io.reactivex.rxjava3.core.Single

/**
 * Every call forwards its arguments to FourBoxApi in the same order and returns its Single
 * untouched. Errors and threading come from the API layer.
 */
class FourBoxApiGatewayImpl (private val api: FourBoxApi) : FourBoxApiGateway {

    override fun getMonitoringBranchList(
        periodId: String?
    ): Single<List<BaseDataResponse<GetMonitoringBranchListResponse>>> {
        return api.getMonitoringBranchList(periodId)
    }

    override fun getFourBoxIndex(
        periodOneId: String?,
        periodTwoId: String?,
        productTypeId: String?
    ): Single<List<BaseDataResponse<GetFourBoxIndexResponse>>> {
        return api.getFourBoxIndex(periodOneId, periodTwoId, productTypeId)
    }

    /**
     * box is required for growth and for all detail lists. Period and product filters may be null.
     */
    override fun getFourBoxGrowth(
        periodId: String?,
        box: String
    ): Single<BaseDataResponse<GetFourBoxGrowthResponse>> {
        return api.getFourBoxGrowth(periodId, box)
    }

    /**
     * The region list filters by growthPerfId2, whereas the branch and agent lists filter by
     * region.
     */
    override fun getFourBoxDetailRegionList(
        periodId: String?,
        box: String,
        growthPerfId2: String?,
        productTypeId: String?
    ): Single<List<BaseDataResponse<GetFourBoxDetailRegionListResponse>>> {
        return api.getFourBoxDetailRegionList(periodId, box, growthPerfId2, productTypeId)
    }

    override fun getFourBoxDetailBranchList(
        periodId: String?,
        box: String,
        region: String,
        productTypeId: String?
    ): Single<List<BaseDataResponse<GetFourBoxDetailBranchListResponse>>> {
        return api.getFourBoxDetailBranchList(periodId, box, region, productTypeId)
    }

    /**
     * Takes the same parameters as the branch list. Only the endpoint and response type differ.
     */
    override fun getFourBoxDetailAgentList(
        periodId: String?,
        box: String,
        region: String,
        productTypeId: String?
    ): Single<List<BaseDataResponse<GetFourBoxDetailAgentListResponse>>> {
        return api.getFourBoxDetailAgentList(periodId, box, region, productTypeId)
    }


}
