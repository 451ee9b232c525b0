/*
 * Gateway over the activity monitoring calls. The region, branch and agent lookups return a typed
 * ActivityMonitoringRegionsResponse. The other three return a raw Single, so callers must cast the
 * result.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring;

import io.reactivex.rxjava3.core.Single;

public interface ActivityMonitoringApiGateway {

	Single getActivityMonitoringType();

	Single<ActivityMonitoringRegionsResponse> getAgent(String branchCode, String startDate, String endDate);

	Single getAgentActivity(String agentCode, String startDate, String endDate);

	Single<ActivityMonitoringRegionsResponse> getBranch(String regionId, String startDate, String endDate, String branchCodes);

	Single getPeriods();

	Single<ActivityMonitoringRegionsResponse> getRegions(String startDate, String endDate, String regionIds, String branchCodes);
}
