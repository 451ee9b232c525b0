package com.welvotix.sequispro.android.core.gateway.network;

import io.reactivex.rxjava3.internal.operators.single.SingleMap;

/**
 * Most calls take an agent code and a String date range; summary and targets take no arguments.
 */
public interface SalesMonitoringApiGateway {

    SingleMap getSalesByAgent(String agentCode, String startDate, String endDate);

    SingleMap getSalesByProduct(String agentCode, String startDate, String endDate);

    SingleMap getSalesByRegion(String agentCode, String startDate, String endDate);

    SingleMap getSalesComparison(String agentCode, String startDate, String endDate);

    SingleMap getSalesDetails(String esubId);

    SingleMap getSalesSummary();

    SingleMap getSalesTargets();

    SingleMap getSalesTrend(String agentCode, String startDate, String endDate);
}
