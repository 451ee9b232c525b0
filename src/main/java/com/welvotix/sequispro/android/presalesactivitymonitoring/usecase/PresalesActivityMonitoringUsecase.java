package com.welvotix.sequispro.android.presalesactivitymonitoring.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

public interface PresalesActivityMonitoringUsecase {
    Single getActivityMonitoringSummary();

    Single getActivityMonitoring(List listSelectedRegionBranch, String startPeriod, String endPeriod, List listAllRegionBranch);
    Single getAgent(String branchCode, String startPeriod, String endPeriod);

    Single getAgentActivity(String agentCode, String startPeriod, String endPeriod);

    Single getPeriods();


    Single getActivityMonitoringType();


    /**
     * The first three parameters are all strings, so swapping region id, start and end period still
     * compiles.
     */
    Single getBranch(String regionId, String startPeriod, String endPeriod, List listSelectedRegionBranch, List listAllRegionBranch);
}
