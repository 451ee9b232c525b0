/*
 * Declares read-only GET calls for monitoring upload times, find-lead branch and agent lookups,
 * and SP figures by period, as a Retrofit interface. Each response is parsed straight into its
 * type or a list of it, with no BaseResponse wrapper. Each Single sends its request when it is
 * subscribed.
 */
package com.welvotix.sequispro.android.core.server;

import com.welvotix.sequispro.android.core.server.contract.GetFindLeadBranchesResponse;
import com.welvotix.sequispro.android.core.server.contract.GetFindLeadListAgentResponse;
import com.welvotix.sequispro.android.core.server.contract.GetLastUpdatedResponse;
import com.welvotix.sequispro.android.core.server.contract.SpBranchResponse;
import com.welvotix.sequispro.android.core.server.contract.SpIndexResponse;
import com.welvotix.sequispro.android.core.server.contract.SpProductResponse;
import com.welvotix.sequispro.android.core.server.contract.SpRegionResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ExMonApi {

    @GET("monitoring/upload/aacs/last_updated")
    Single<GetLastUpdatedResponse> getLastUpdated();

    @GET("aep/branches")
    Single<List<GetFindLeadBranchesResponse>> getFindLeadBranches();

    /**
     * A null branch code drops the query parameter, which leaves a bare aep/list_agents request.
     */
    @GET("aep/list_agents")
    Single<List<GetFindLeadListAgentResponse>> getFindLeadListAgents(
            @Query("branch_code") String branch_code
    );

    /**
     * The four sp calls share the period path segment and the type query. Only getSpBranch adds a
     * region id segment: for example, period "P", region "R" and type "T" build
     * sp/sp_branch/P/R?type=T.
     */
    @GET("sp/sp_index/{period}")
    Single<SpIndexResponse> getSpIndex(
            @Path("period") String period,
            @Query("type") String type
    );

    @GET("sp/sp_branch/{period}/{region_id}")
    Single<SpBranchResponse> getSpBranch(
            @Path("period") String period,
            @Path("region_id") String regionId,
            @Query("type") String type
    );

    @GET("sp/sp_product/{period}")
    Single<SpProductResponse> getSpProduct(
            @Path("period") String period,
            @Query("type") String type
    );

    @GET("sp/sp_region/{period}")
    Single<SpRegionResponse> getSpRegion(
            @Path("period") String period,
            @Query("type") String type
    );


}
