/*
 * Retrofit interface for GET-only monitoring data under erecruitment/xlrts: a branch list,
 * recruitment-journey summaries with paged detail rows, and recruitee conversion figures. The
 * three filtered calls share start_period, end_period, region_ids and branch_codes, each sent as
 * one String query value that Retrofit omits when null. List replies use BaseResponseList and
 * single objects BaseResponseDataOnly.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.server.contract.BaseResponseDataOnly;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseList;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruiteeConversionResponse;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.ErecruitmentMonitoringGetRecruitmentJourneyResponse;
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ErecruitmentMonitoringApi {

    /**
     * The prefix is erecruitment without a hyphen, unlike e-recruitment in the other interfaces;
     * Retrofit sends it as written.
     */
    @GET("erecruitment/xlrts/branches")
    Single<BaseResponseList<MonitoringGetBranchListResponse>> getBranches();

    /**
     * Adds recruitee_source and paging to the shared filters; page and items are primitives, so
     * they are always sent.
     */
    @GET("erecruitment/xlrts/recruitment_journeys/detail")
    Single<BaseResponseList<ErecruitmentMonitoringGetRecruitmentJourneyDetailResponse>> getRecruitmentJourneyDetails(
        @Query("start_period") String startPeriod,
        @Query("end_period") String endPeriod,
        @Query("region_ids") String regionIds,
        @Query("branch_codes") String branchCodes,
        @Query("recruitee_source") String recruiteeSource,
        @Query("page") int page,
        @Query("items") int items
    );

    @GET("erecruitment/xlrts/recruitment_journeys")
    Single<BaseResponseDataOnly<ErecruitmentMonitoringGetRecruitmentJourneyResponse>> getRecruitmentJourneys(
        @Query("start_period") String startPeriod,
        @Query("end_period") String endPeriod,
        @Query("region_ids") String regionIds,
        @Query("branch_codes") String branchCodes
    );

    /**
     * Takes recruitee_source like the detail call but has no paging, and returns one object.
     */
    @GET("erecruitment/xlrts/monitoring")
    Single<BaseResponseDataOnly<ErecruitmentMonitoringGetRecruiteeConversionResponse>> getRecruiteeConversion(
        @Query("start_period") String startPeriod,
        @Query("end_period") String endPeriod,
        @Query("region_ids") String regionIds,
        @Query("branch_codes") String branchCodes,
        @Query("recruitee_source") String recruiteeSource
    );
}
