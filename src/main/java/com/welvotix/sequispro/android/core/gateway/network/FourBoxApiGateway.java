package com.welvotix.sequispro.android.core.gateway.network;

import io.reactivex.rxjava3.core.Single;

public interface FourBoxApiGateway {

    Single getFourBoxByAgent(String agentCode, String startDate, String endDate);

    /**
     * Period, region and summary share one signature: a date range, a grouping key and a filter.
     */
    Single getFourBoxByPeriod(String startDate, String endDate, String groupBy, String filter);

    Single getFourBoxByRegion(String startDate, String endDate, String groupBy, String filter);

    Single getFourBoxDetails(String agentCode, String periodId);

    Single getFourBoxSummary(String startDate, String endDate, String groupBy, String filter);

    Single getFourBoxTrend(String agentCode);
}
