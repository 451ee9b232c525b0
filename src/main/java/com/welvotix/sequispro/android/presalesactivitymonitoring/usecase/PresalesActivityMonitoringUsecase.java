package com.welvotix.sequispro.android.presalesactivitymonitoring.usecase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

import java.util.List;

public interface PresalesActivityMonitoringUsecase {
    Single getActivityMonitoringSummary();

    Single getActivityMonitoring(List list, String str, String str2, List list2);
    Single getAgent(String str, String str2, String str3);

    Single getAgentActivity(String str, String str2, String str3);

    Single getPeriods();


    Single getActivityMonitoringType();


    /**
     * The first three parameters are all strings, so swapping remarks, lead uuid and type still
     * compiles.
     */
    Single submitActivityMonitoring(String remarks, String leadUuid, String type, List activityId, List files);
}
