/*
 * Declares the recruitment monitoring queries. The journey, conversion and detail calls each take
 * the period bounds and the region and branch filters as Strings, and they emit a journey summary,
 * a conversion summary, or a page of journey details paired with MetaResponse.Pagination.
 * getBranches supplies branch list entries and takes no filter.
 */
package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse;
import com.welvotix.sequispro.android.core.server.contract.MetaResponse;
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import kotlin.Pair;

public interface ErecruitmentMonitoringApiGateway {
    /**
     * Unlike the conversion and detail calls, this takes no recruitee source filter.
     */
    Single<ErecruitmentMonitoringGetRecruitmentJourneyResponse> getRecruitmentJourneys(String startPeriod, String endPeriod, String regionIds, String branchCodes);
    /**
     * Adds a recruiteeSource String to the shared period, region and branch filters.
     */
    Single<ErecruitmentMonitoringGetRecruiteeConversionResponse> getRecruiteeConversion(String startPeriod, String endPeriod, String regionIds, String branchCodes, String recruiteeSource);
    /**
     * The page is the only numeric argument; ids here are all passed as Strings.
     */
    Single<Pair<List<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>, MetaResponse.Pagination>> getRecruitmentJourneyDetails(int page, String startPeriod, String endPeriod, String regionIds, String branchCodes, String recruiteeSource);
    /**
     * Takes no arguments and emits the same MonitoringGetBranchListResponse type that the four-box
     * and sales monitoring gateways use.
     */
    Single<List<MonitoringGetBranchListResponse>> getBranches();
}
