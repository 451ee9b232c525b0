package com.welvotix.sequispro.android.core.gateway.network;

import com.welvotix.sequispro.android.core.server.contract.MonitoringGetBranchListResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetLeadConversionResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyInfoConversionResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetPolicyStatusResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSIDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetSPAJDetailResponse;
import com.welvotix.sequispro.android.core.server.contract.SalesMonitoringGetTotalOnlineLeadResponse;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Most calls take a period and the region and branch codes; summary and targets take no arguments.
 */
public interface SalesMonitoringApiGateway {
    Single<SalesMonitoringGetPolicyInfoConversionResponse> getSalesByAgent(String period, String regionIds, String branchCodes);
    Single<SalesMonitoringGetPolicyStatusResponse> getSalesByProduct(String period, String regionIds, String branchCodes);
    Single<SalesMonitoringGetLeadConversionResponse> getSalesByRegion(String period, String regionIds, String branchCodes);
    Single<SalesMonitoringGetSIDetailResponse> getSalesComparison(String period, String regionIds, String branchCodes);
    Single<SalesMonitoringGetTotalOnlineLeadResponse> getSalesDetails(String period);
    Single<List<MonitoringGetBranchListResponse>> getSalesSummary();
    /**
     * Emits the last update time as the server sends it.
     */
    Single<String> getSalesTargets();
    Single<SalesMonitoringGetSPAJDetailResponse> getSalesTrend(String period, String regionIds, String branchCodes);
}
