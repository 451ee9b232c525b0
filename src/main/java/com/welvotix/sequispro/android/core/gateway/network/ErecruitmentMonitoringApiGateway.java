package com.welvotix.sequispro.android.core.gateway.network;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface ErecruitmentMonitoringApiGateway {
    SingleMap getRecruitmentByAgent(String agentCode, String startDate, String endDate, String status);

    SingleMap getRecruitmentByPeriod(String startDate, String endDate, String groupBy, String status, String agentCode);

    /**
     * typeId is the only numeric argument; dates and filters here are all passed as Strings.
     */
    SingleMap getRecruitmentByType(int typeId, String startDate, String endDate, String groupBy, String status, String agentCode);

    SingleMap getRecruitmentMonitor();
}
