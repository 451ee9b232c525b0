/*
 * Declares GET calls for four-box figures under one period as a Retrofit interface, and every call
 * returns a Single that emits a parsed list. The index, region, branch and agent calls differ in
 * how many of box, region and branch move from optional query parameters into required path
 * segments. The growth and branch-list calls take no region or branch at all.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailAgentListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailBranchListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetDetailRegionListResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetGrowthResponse;
import com.welvotix.sequispro.android.core.server.contract.FourBoxGetIndexResponse;
import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FourBoxApi {

    /**
     * Region and branch are query filters here, so either one may be null and is then omitted from
     * the URL.
     */
    @GET("4box/detail/{period}/{box}")
    Single<List<FourBoxGetDetailRegionListResponse>> getFourBoxDetailRegionList(
            @Path("period") String period,
            @Path("box") String box,
            @Query("region_id") String regionId,
            @Query("branch_code") String branchCode
    );

    @GET("4box/detail/{period}")
    Single<List<FourBoxGetIndexResponse>> getFourBoxIndex(
            @Path("period") String period,
            @Query("region_id") String regionId,
            @Query("branch_code") String branchCode
    );

    /**
     * Every level is a path segment here, so none of them may be null. For example, period P, box
     * B, region R and branch C build 4box/detail/P/B/R/C.
     */
    @GET("4box/detail/{period}/{box}/{region}/{branch}")
    Single<List<FourBoxGetDetailAgentListResponse>> getFourBoxDetailAgentList(
            @Path("period") String period,
            @Path("box") String box,
            @Path("region") String region,
            @Path("branch") String branchCode
    );

    /**
     * Region moves into the path while the branch code stays an optional query filter.
     */
    @GET("4box/detail/{period}/{box}/{region}")
    Single<List<FourBoxGetDetailBranchListResponse>> getFourBoxDetailBranchList(
            @Path("period") String period,
            @Path("box") String box,
            @Path("region") String region,
            @Query("branch_code") String branchCode
    );

    @GET("4box/growth/{period}/{box}")
    Single<List<FourBoxGetGrowthResponse>> getFourBoxGrowth(
            @Path("period") String period,
            @Path("box") String box
    );

    @GET("4box/branch_list/{period}")
    Single<List<MonitoringGetBranchListResponse>> getMonitoringBranchList(
            @Path("period") String period
    );
}
