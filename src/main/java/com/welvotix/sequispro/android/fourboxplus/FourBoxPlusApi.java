/*
 * Retrofit GET endpoints for four-box plus data. Each deeper detail level moves one filter from
 * the query string into the path: period, box, region, then branch, until branch detail needs no
 * query parameters. Last update reads a monitoring endpoint rather than a 4box_plus one.
 */
package com.welvotix.sequispro.android.fourboxplus;

import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FourBoxPlusApi {

	/**
	 * Period is a path segment while the region and branch filters are query parameters, which
	 * Retrofit leaves out when their value is null.
	 */
	@GET("4box_plus/detail/{period}")
	Single<List<FourBoxPlusGetIndexResponse>> getIndex(
			@Path("period") String period,
			@Query("region_id") String regionId,
			@Query("branch_code") String branchCode);

	@GET("4box_plus/detail/{period}/{box}")
	Single<List<FourBoxPlusGetDetailResponse>> getDetailByBox(
			@Path("period") String period,
			@Path("box") String box,
			@Query("region_id") String regionId,
			@Query("branch_code") String branchCode);

	/**
	 * Region is a path segment here but a query parameter on the shallower endpoints.
	 */
	@GET("4box_plus/detail/{period}/{box}/{region}")
	Single<List<FourBoxPlusGetDetailResponse>> getDetailByRegion(
			@Path("period") String period,
			@Path("box") String box,
			@Path("region") String region,
			@Query("branch_code") String branchCode);

	@GET("4box_plus/detail/{period}/{box}/{region}/{branch}")
	Single<List<FourBoxPlusGetDetailResponse>> getDetailByBranch(
			@Path("period") String period,
			@Path("box") String box,
			@Path("region") String region,
			@Path("branch") String branch);

	@GET("monitoring/upload/aacs/last_updated")
	Single<FourBoxPlusGetLastUpdateResponse> getLastUpdate();

	/**
	 * Reuses the monitoring branch list response type.
	 */
	@GET("4box_plus/branch_list/{period}")
	Single<List<MonitoringGetBranchListResponse>> getBranchList(@Path("period") String period);
}
