package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.ErecruitmentMonitoringApi
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import io.reactivex.rxjava3.core.Single

/**
 * Each call forwards to the API and turns the raw response envelope into typed results through a
 * mapper object.
 */
class ErecruitmentMonitoringApiGatewayImpl(private val api: ErecruitmentMonitoringApi) : ErecruitmentMonitoringApiGateway {
    override fun getRecruitmentMonitor(): Single<List<MonitoringGetBranchListResponse>> =
        api.getBranches().map(BranchListMapper)

    /**
     * Null IDs are passed to the API unchanged.
     */
    override fun getRecruitmentByPeriod(
        regionId: String?,
        branchId: String?,
        yearId: String?,
        monthId: String?,
        agentId: String?
    ): Single<ErecruitmentMonitoringGetRecruiteeConversionResponse> {
        return api.getRecruiteeConversion(
            regionId = regionId,
            branchId = branchId,
            yearId = yearId,
            monthId = monthId,
            agentId = agentId
        ).map(RecruiteeConversionMapper)
    }

    override fun getRecruitmentByType(
        position: Int,
        regionId: String?,
        branchId: String?,
        yearId: String?,
        monthId: String?,
        agentId: String?
    ): Single<Pair<List<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, MetaResponse.Pagination>> {
        // position is sent as the page number, and the page size is fixed at 20. Each call
        // therefore returns at most 20 rows.
        return api.getRecruitmentJourneyDetails(
            regionId = regionId,
            branchId = branchId,
            yearId = yearId,
            monthId = monthId,
            agentId = agentId,
            page = position,
            limit = 20
        ).map(RecruitmentJourneyDetailMapper)
    }

    /**
     * The return type is inferred from RecruitmentJourneyMapper.
     */
    override fun getRecruitmentByAgent(
        regionId: String?,
        branchId: String?,
        yearId: String?,
        monthId: String?
    ) = api.getRecruitmentJourneys(
        regionId = regionId,
        branchId = branchId,
        yearId = yearId,
        monthId = monthId
    ).map(RecruitmentJourneyMapper)

}
