/*
 * Declares the sales monitoring queries. Policy conversions, policy statuses, lead conversions, SI
 * details and SPAJ details each take a period with region and branch filters as Strings and emit
 * one response. Online lead totals take the period alone, and the branch and last-update calls
 * take no arguments.
 */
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
    Single<SalesMonitoringGetPolicyInfoConversionResponse> getPolicyConversions(String period, String regionIds, String branchCodes);
    Single<SalesMonitoringGetPolicyStatusResponse> getPolicyStatuses(String period, String regionIds, String branchCodes);
    Single<SalesMonitoringGetLeadConversionResponse> getLeadConversions(String period, String regionIds, String branchCodes);
    Single<SalesMonitoringGetSIDetailResponse> getSalesIllustrationDetails(String period, String regionIds, String branchCodes);
    /**
     * Only the period filters the online lead total; no region or branch filter applies here.
     */
    Single<SalesMonitoringGetTotalOnlineLeadResponse> getTotalOnlineLeads(String period);
    /**
     * Emits the same branch list type that the recruitment and four-box gateways use, and takes no
     * period argument.
     */
    Single<List<MonitoringGetBranchListResponse>> getBranchCodes();
    /**
     * Emits the last update time as the server sends it.
     */
    Single<String> getLastUpdates();
    /**
     * SPAJ details take the same period, region and branch filters as the other detail calls.
     */
    Single<SalesMonitoringGetSPAJDetailResponse> getSpajDetails(String period, String regionIds, String branchCodes);
}
