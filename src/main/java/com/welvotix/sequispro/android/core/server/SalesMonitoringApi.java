/*
 * Declares Retrofit endpoints that read sales monitoring figures, each returning an RxJava Single
 * that sends its GET when subscribed and emits one decoded response. Most methods share the same
 * period, region and branch query trio, so one set of filter values can drive several of these
 * calls. No path starts with a slash, so Retrofit resolves each one under the base URL's path.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.server.contract.BaseResponse;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseList;
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetLastUpdateResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetLeadConversionResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyInfoConversionResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyStatusResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSIDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSPAJDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetTotalOnlineLeadResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SalesMonitoringApi {
    /**
     * Takes no filters and uses the list wrapper, while every other call here wraps a single
     * object in BaseResponse.
     */
    @GET("sales_monitoring/branch_codes")
    Single<BaseResponseList<MonitoringGetBranchListResponse>> getBranchCodes();

    @GET("sales_monitoring/last_updates")
    Single<BaseResponse<SalesMonitoringGetLastUpdateResponse>> getLastUpdates();

    /**
     * Retrofit leaves out a query parameter whose argument is null, so a null region_ids or
     * branch_codes sends the request without that filter. Each filter is one string, so joining
     * several ids into it is the caller's job.
     */
    @GET("sales_monitoring/policy_conversions")
    Single<BaseResponse<SalesMonitoringGetPolicyInfoConversionResponse>> getPolicyConversions(@Query("period") String period, @Query("region_ids") String region_ids, @Query("branch_codes") String branch_codes);

    @GET("sales_monitoring/lead_conversions")
    Single<BaseResponse<SalesMonitoringGetLeadConversionResponse>> getLeadConversions(@Query("period") String period, @Query("region_ids") String region_ids, @Query("branch_codes") String branch_codes);

    /**
     * This path and the spaj and sales illustration paths below sit under policy_conversions and
     * take the same three filters.
     */
    @GET("sales_monitoring/policy_conversions/policy_statuses")
    Single<BaseResponse<SalesMonitoringGetPolicyStatusResponse>> getPolicyStatuses(@Query("period") String period, @Query("region_ids") String region_ids, @Query("branch_codes") String branch_codes);

    @GET("sales_monitoring/policy_conversions/spaj_details")
    Single<BaseResponse<SalesMonitoringGetSPAJDetailResponse>> getSpajDetails(@Query("period") String period, @Query("region_ids") String region_ids, @Query("branch_codes") String branch_codes);

    /**
     * Filtered by period only; region and branch values are never sent here.
     */
    @GET("sales_monitoring/total_online_leads")
    Single<BaseResponse<SalesMonitoringGetTotalOnlineLeadResponse>> getTotalOnlineLeads(@Query("period") String period);

    @GET("sales_monitoring/policy_conversions/sales_illustration_details")
    Single<BaseResponse<SalesMonitoringGetSIDetailResponse>> getSalesIllustrationDetails(@Query("period") String period, @Query("region_ids") String region_ids, @Query("branch_codes") String branch_codes);
}
