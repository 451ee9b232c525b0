/*
 * Adapts ErecruitmentMonitoringApi calls to the gateway interface by forwarding the filter strings
 * unchanged and mapping each response through a mapper object. The mappers unwrap the response
 * envelope, so callers get bare records, and they turn a missing payload into an error inside map.
 * Journey details come back as a pair of one page of rows and its pagination.
 */
package com.welvotix.sequispro.android.core.gateway.network

import com.welvotix.sequispro.android.core.server.ErecruitmentMonitoringApi
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse
import com.welvotix.sequispro.android.core.server.contract.MetaResponse
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse
import io.reactivex.rxjava3.core.Single

class ErecruitmentMonitoringApiGatewayImpl(private val api: ErecruitmentMonitoringApi) : ErecruitmentMonitoringApiGateway {
    /**
     * BranchListMapper fails the Single when data is null and skips items without attributes.
     */
    override fun getBranches(): Single<List<MonitoringGetBranchListResponse>> =
        api.getBranches().map(BranchListMapper)

    override fun getRecruiteeConversion(
        startPeriod: String?,
        endPeriod: String?,
        regionIds: String?,
        branchCodes: String?,
        recruiteeSource: String?
    ): Single<ErecruitmentMonitoringGetRecruiteeConversionResponse> {
        // RecruiteeConversionMapper fails the Single if data is null.
        return api.getRecruiteeConversion(
            startPeriod,
            endPeriod,
            regionIds,
            branchCodes,
            recruiteeSource
        ).map(RecruiteeConversionMapper)
    }

    override fun getRecruitmentJourneyDetails(
        position: Int,
        startPeriod: String?,
        endPeriod: String?,
        regionIds: String?,
        branchCodes: String?,
        recruiteeSource: String?
    ): Single<Pair<List<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, MetaResponse.Pagination>> {
        // The gateway takes position first, but the API receives it after the filters, followed by
        // a fixed 20. RecruitmentJourneyDetailMapper substitutes a default pagination and an empty
        // list when meta or data is missing.
        return api.getRecruitmentJourneyDetails(
            startPeriod,
            endPeriod,
            regionIds,
            branchCodes,
            recruiteeSource,
            position,
            20
        ).map(RecruitmentJourneyDetailMapper)
    }

    /**
     * RecruitmentJourneyMapper fails the Single if data is null.
     */
    override fun getRecruitmentJourneys(
        startPeriod: String?,
        endPeriod: String?,
        regionIds: String?,
        branchCodes: String?
    ): Single<ErecruitmentMonitoringGetRecruitmentJourneyResponse> = api.getRecruitmentJourneys(
        startPeriod,
        endPeriod,
        regionIds,
        branchCodes
    ).map(RecruitmentJourneyMapper)
}
