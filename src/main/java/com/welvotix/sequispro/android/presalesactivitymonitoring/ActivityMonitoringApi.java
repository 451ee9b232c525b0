/*
 * Retrofit description of the activity monitoring endpoints. It covers region, branch and agent
 * summaries for a period, activity types, one agent's activities, and the available periods. Every
 * call returns an RxJava Single. @Keep stops code shrinking from removing or renaming the
 * interface that Retrofit builds a proxy for.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring;

import androidx.annotation.Keep;

import com.welvotix.sequispro.android.core.server.contract.BaseResponseDataOnly;
import com.welvotix.sequispro.android.core.server.contract.BaseResponseList;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@Keep
public interface ActivityMonitoringApi {

	/**
	 * Retrofit leaves out a query parameter whose value is null, so filters that are not used can
	 * be passed as null.
	 */
	@GET("activity_monitoring/regions")
	Single<BaseResponseDataOnly<ActivityMonitoringRegionsResponse>> getRegions(
			@Query("start_period")   String startPeriod,
			@Query("end_period")     String endPeriod,
			@Query("region_ids")     String regionIds,
			@Query("branch_codes")   String branchCodes);

	/**
	 * The branch code goes into the URL path. Despite its name, getAgent is the per-branch
	 * endpoint and uses the regions response type.
	 */
	@GET("activity_monitoring/branches/{branch_code}")
	Single<BaseResponseDataOnly<ActivityMonitoringRegionsResponse>> getAgent(
			@Path("branch_code") String branchCode,
			@Query("start_period") String startPeriod,
			@Query("end_period") String endPeriod);

	@GET("activity_monitoring/regions/{region_id}")
	Single<BaseResponseDataOnly<ActivityMonitoringRegionsResponse>> getBranch(
			@Path("region_id") String regionId,
			@Query("start_period") String startPeriod,
			@Query("end_period") String endPeriod,
			@Query("branch_codes") String branchCodes);

	@GET("activity_monitoring/types")
	Single<BaseResponseList<ActivityTypeResponse>> getActivityMonitoringType();

	@GET("activity_monitoring/agent/{agent_code}")
	Single<BaseResponseList<ActivityMonitoringAgentResponse>> getAgentActivity(
			@Path("agent_code") String agentCode,
			@Query("start_period") String startPeriod,
			@Query("end_period") String endPeriod);

	@GET("activity_monitoring/periods")
	Single<BaseResponseDataOnly<Map<String, Object>>> getPeriods();
}
