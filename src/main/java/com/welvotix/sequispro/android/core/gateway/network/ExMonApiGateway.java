package com.welvotix.sequispro.android.core.gateway.network;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface ExMonApiGateway {

    /**
     * Only the summary returns a mapped Single; every other call here returns a plain Single.
     */
    SingleMap getExMonSummary();

    Single getExMonTypes();

    Single getExMonByAgent(String agentCode);

    Single getExMonByPeriod(String periodId, String viewBy);

    Single getExMonByRegion(String periodId, String viewByType, String exMonType);

    Single getExMonDetails(String agentCode, String periodId);

    Single getExMonTrend(String startDate, String endDate);
}
