package com.welvotix.sequispro.android.presalesactivitymonitoring;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Each call mirrors one ActivityMonitoringApi request and returns a mapped Single.
 */
public interface ActivityMonitoringApiGateway {

	SingleMap getActivityMonitoringType();

	SingleMap getAgent(String branchCode, String startDate, String endDate);

	SingleMap getAgentActivity(String agentCode, String onboardDate1, String onboardDate2);

	SingleMap getBranch(String regionId, String startDate, String endDate, String branchCodes);

	SingleMap getPeriods();

	SingleMap getRegions(String startDate, String endDate, String regionIds, String branchCodes);
}
